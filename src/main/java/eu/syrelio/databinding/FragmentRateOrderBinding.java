/*
 * Inflates the fragment_rate_order layout, or wraps one already inflated, and exposes its
 * LinearLayout root and eight child views. These include a MaterialCardView, a TaxiImageView, two
 * TextViews, two Buttons, an ImageButton and an EpoxyRecyclerView. Control always flows from
 * inflate into bind, which resolves the children one by one inside a labelled block. The first
 * null breaks out to a single failure path that reports the id then held. A successful bind gives
 * a binding whose fields are all non-null and never reassigned.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_rate_order layout: its views by id, looked up once when bound.
 */
public final class FragmentRateOrderBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionAddFavorite;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TaxiImageView driverImage;

    @NonNull
    public final TextView driverInfo;

    @NonNull
    public final TextView opCenterName;

    @NonNull
    public final Button rateButton;

    @NonNull
    public final EpoxyRecyclerView ratingList;

    /**
     * Takes every view already resolved; it does no lookups of its own, so argument order must
     * match the field assignments below.
     */
    private FragmentRateOrderBinding(@NonNull LinearLayout rootView, @NonNull Button actionAddFavorite, @NonNull ImageButton backButton, @NonNull MaterialCardView card, @NonNull TaxiImageView driverImage, @NonNull TextView driverInfo, @NonNull TextView opCenterName, @NonNull Button rateButton, @NonNull EpoxyRecyclerView ratingList) {
        this.rootView = rootView;
        this.actionAddFavorite = actionAddFavorite;
        this.backButton = backButton;
        this.card = card;
        this.driverImage = driverImage;
        this.driverInfo = driverInfo;
        this.opCenterName = opCenterName;
        this.rateButton = rateButton;
        this.ratingList = ratingList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. The root is detached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRateOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent generate the root's layout params
        // without adding it, and makes inflate return the layout's root itself. That root is what
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_rate_order, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so a missing view throws after the root is already in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentRateOrderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentRateOrderBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block because the failure path after it reads
        // whichever id was last assigned.
        int id;
        // Each break jumps past the return to the exception. For example, if driverImage is
        // absent, the lookups for actionAddFavorite, backButton and card succeed. The break then
        // leaves id as R.id.driverImage, and the message ends in id/driverImage.
        missingId: {
            id = R.id.actionAddFavorite;
            Button actionAddFavorite = ViewFinder.findChildViewById(rootView, id);
            if (actionAddFavorite == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.driverImage;
            TaxiImageView driverImage = ViewFinder.findChildViewById(rootView, id);
            if (driverImage == null) {
                break missingId;
            }

            id = R.id.driverInfo;
            TextView driverInfo = ViewFinder.findChildViewById(rootView, id);
            if (driverInfo == null) {
                break missingId;
            }

            id = R.id.opCenterName;
            TextView opCenterName = ViewFinder.findChildViewById(rootView, id);
            if (opCenterName == null) {
                break missingId;
            }

            id = R.id.rateButton;
            Button rateButton = ViewFinder.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.ratingList;
            EpoxyRecyclerView ratingList = ViewFinder.findChildViewById(rootView, id);
            if (ratingList == null) {
                break missingId;
            }

            // All eight views are non-null here. The cast demands a LinearLayout root, otherwise a
            // ClassCastException is thrown.
            return new FragmentRateOrderBinding((LinearLayout) rootView, actionAddFavorite, backButton, card, driverImage, driverInfo, opCenterName, rateButton, ratingList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message concatenates the fixed prefix with the resource name, so a failure names the
        // missing view rather than printing its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
