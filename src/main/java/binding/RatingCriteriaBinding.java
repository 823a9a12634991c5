/*
 * Inflates the rating_criteria layout, or wraps one already inflated, and keeps its LinearLayout
 * root with five children: a TaxiImageView icon, a Button, a RatingBar and two TextViews. Both
 * inflate methods funnel into bind, which finds the five in a fixed order and alone calls the
 * private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the rating_criteria layout: its views by id, looked up once when bound.
 */
public final class RatingCriteriaBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaxiImageView icon;

    @NonNull
    public final Button rateButton;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final TextView titleText;

    /**
     * All six references are set once here and never change afterwards, since the fields are
     * final.
     */
    private RatingCriteriaBinding(@NonNull LinearLayout rootView, @NonNull TaxiImageView icon, @NonNull Button rateButton, @NonNull RatingBar ratingBar, @NonNull TextView reasonText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.rateButton = rateButton;
        this.ratingBar = ratingBar;
        this.reasonText = reasonText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingCriteriaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the layout params come from
        // parent. The addView below attaches on request and throws NullPointerException if parent
        // is null at that point.
        View root = inflater.inflate(R.layout.rating_criteria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static RatingCriteriaBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static RatingCriteriaBinding bind(@NonNull View rootView) {
        int id;
        // The order is icon, rateButton, ratingBar, reasonText, titleText. A null result breaks
        // out with id left on that view, so when several are missing only the first in this order
        // is reported.
        missingId: {
            id = R.id.icon;
            TaxiImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rateButton;
            Button rateButton = ViewFinder.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewFinder.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.reasonText;
            TextView reasonText = ViewFinder.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Any root other than a LinearLayout throws ClassCastException here, rather than the
            // missing-view error.
            return new RatingCriteriaBinding((LinearLayout) rootView, icon, rateButton, ratingBar, reasonText, titleText);
        }
        // This line is reached only by a break, so id is one of the five ids above.
        // getResourceName turns it into package:type/entry form, for example a name ending in
        // ':id/titleText'.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
