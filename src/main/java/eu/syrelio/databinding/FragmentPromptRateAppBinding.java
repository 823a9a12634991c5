/*
 * Inflates the prompt_rate_app layout, or wraps one already inflated, and holds its LinearLayout
 * root with an ImageView, a title TextView and two Buttons. Every inflate path ends in bind, which
 * looks up the four children in a fixed order and either builds the binding with all of them or
 * throws. Callers then read the public final fields directly.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the prompt_rate_app layout: its views by id, looked up once when bound.
 */
public final class FragmentPromptRateAppBinding implements RootViewBinding {

    /**
     * Returned by getRoot typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Button nextTimeButton;

    @NonNull
    public final TextView rateAppTitle;

    @NonNull
    public final Button rateButton;

    private FragmentPromptRateAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull Button nextTimeButton, @NonNull TextView rateAppTitle, @NonNull Button rateButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.nextTimeButton = nextTimeButton;
        this.rateAppTitle = rateAppTitle;
        this.rateButton = rateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromptRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root. This overload is the only one whose null parent is always
        // harmless, because attachToParent is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromptRateAppBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached even when attachToParent is true; it is added to parent
        // on the next line and only then bound, so the views are still found by searching from
        // root.
        View root = inflater.inflate(R.layout.prompt_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentPromptRateAppBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentPromptRateAppBinding bind(@NonNull View rootView) {
        // The lookups run icon, nextTimeButton, rateAppTitle, rateButton. If nextTimeButton and
        // rateButton were both missing, id would still be R.id.nextTimeButton at the break, and
        // the message would name that one.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.nextTimeButton;
            Button nextTimeButton = ViewFinder.findChildViewById(rootView, id);
            if (nextTimeButton == null) {
                break missingId;
            }

            id = R.id.rateAppTitle;
            TextView rateAppTitle = ViewFinder.findChildViewById(rootView, id);
            if (rateAppTitle == null) {
                break missingId;
            }

            id = R.id.rateButton;
            Button rateButton = ViewFinder.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentPromptRateAppBinding((LinearLayout) rootView, icon, nextTimeButton, rateAppTitle, rateButton);
        }
        // getResourceName turns the int id into its readable package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
