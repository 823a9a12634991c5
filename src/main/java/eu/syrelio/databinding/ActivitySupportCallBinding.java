/*
 * Wraps an inflated activity_support_call tree and keeps its primary button and subtitle text as
 * final fields. Every inflate path ends in bind, which checks the required children in turn. It
 * either builds the binding or throws, so no instance exists with a view missing.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_support_call layout: its views by id, looked up once when bound.
 */
public final class ActivitySupportCallBinding implements RootViewBinding {

    /**
     * The layout's top view, returned by getRoot as the LinearLayout the layout declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView subtitleText;

    private ActivitySupportCallBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupportCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root belongs to no container, so the caller
        // must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupportCallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so a non-null parent only supplies layout params. The
        // addView below does the attaching, and a true attachToParent with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.activity_support_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivitySupportCallBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivitySupportCallBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found. If
        // primaryButton exists but subtitleText does not, the message names subtitleText.
        int id;
        missingId: {
            id = R.id.primaryButton;
            Button primaryButton = ViewFinder.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type fails
            // with ClassCastException.
            return new ActivitySupportCallBinding((LinearLayout) rootView, primaryButton, subtitleText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
