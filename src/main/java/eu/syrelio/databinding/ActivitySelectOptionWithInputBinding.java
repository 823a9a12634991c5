/*
 * Binds the activity_select_option_with_input layout: a toolbar, a recycler view, a text input
 * inside its TextInputLayout, and an action button. Either inflate overload loads the layout and
 * gives its root to bind. bind resolves every child by id in the order toolbar, recyclerView,
 * inputLayout, input, actionButton, then constructs the binding. Because all fields are final and
 * set once, a binding always describes the hierarchy as it was when bind ran.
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
 * View binding for the activity_select_option_with_input layout: its views by id, looked up once when bound.
 */
public final class ActivitySelectOptionWithInputBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A plain RecyclerView rather than an Epoxy one, so any adapter can be set on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Bound separately from inputLayout, so text is read from this field while hints and errors go
     * through the layout.
     */
    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final Button actionButton;

    private ActivitySelectOptionWithInputBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText input, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
        this.input = input;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectOptionWithInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectOptionWithInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself comes back; the parent only contributes
        // layout params. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_select_option_with_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivitySelectOptionWithInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivitySelectOptionWithInputBinding bind(@NonNull View rootView) {
        // After any failed lookup this still holds the id that was tried, so the message names the
        // correct view.
        int id;
        // The lookup order follows the field order, so toolbar is checked first; with toolbar and
        // input both missing, only toolbar is reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewFinder.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // inputLayout is checked before input, so a missing wrapper layout is reported even if
            // the edit text exists.
            id = R.id.input;
            TextInputEditText input = ViewFinder.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // All five views were found; the cast requires a LinearLayout root and throws
            // ClassCastException otherwise.
            return new ActivitySelectOptionWithInputBinding((LinearLayout) rootView, toolbar, recyclerView, inputLayout, input, actionButton);
        }
        // Only reached through a break, since the success path has already returned.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
