/*
 * Holds typed references to the views of the activity_order_message layout: a text input with its
 * wrapping layout, a recycler view, a send button and a toolbar. The two inflate overloads load
 * the layout and pass its root to bind. bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up each child by id and fills every final field once through the
 * private constructor. Views added or swapped in the hierarchy later are not reflected in an
 * existing binding.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_order_message layout: its views by id, looked up once when bound.
 */
public final class ActivityOrderMessageBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final Toolbar toolbar;

    private ActivityOrderMessageBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout, @NonNull RecyclerView recyclerView, @NonNull Button sendButton, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout params from a
        // parent and stays detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself rather than the
        // parent, while the parent still supplies layout params. When attachToParent is true the
        // root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_order_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityOrderMessageBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityOrderMessageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks straight to the throw below. Lookups run in field order and
        // stop at the first miss, so with both input and toolbar missing only input is reported.
        missingId: {
            id = R.id.input;
            TextInputEditText input = ViewFinder.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            Button sendButton = ViewFinder.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException even when all five children were found.
            return new ActivityOrderMessageBinding((LinearLayout) rootView, input, inputLayout, recyclerView, sendButton, toolbar);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
