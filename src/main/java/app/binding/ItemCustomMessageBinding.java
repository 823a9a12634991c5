/*
 * Collects the three views of the item_custom_message layout under its LinearLayout root: a
 * TextInputEditText at input, a TextInputLayout at inputLayout and a CheckBox at text. Each
 * inflate path hands the new root to bind, which looks the ids up in that order and stops at the
 * first one missing, reporting it by resource name in a NullPointerException. The views it finds
 * are stored once in final fields for direct use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_custom_message layout: its views by id, looked up once when bound.
 */
public final class ItemCustomMessageBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final CheckBox text;

    private ItemCustomMessageBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout, @NonNull CheckBox text) {
        this.rootView = rootView;
        this.input = input;
        this.inputLayout = inputLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind casts. Attaching,
        // when asked for, happens separately through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_custom_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemCustomMessageBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemCustomMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.input;
            TextInputEditText input = ViewFinder.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // Example: if input is found but inputLayout is not, id now holds R.id.inputLayout,
            // the break skips the text lookup, and the message names inputLayout.
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.text;
            CheckBox text = ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // All three views are confirmed non-null before the root is cast, so a wrong root type
            // surfaces here as ClassCastException.
            return new ItemCustomMessageBinding((LinearLayout) rootView, input, inputLayout, text);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
