/*
 * Collects fourteen child views of one inflated order_item layout into public final fields:
 * buttons, address views, containers, an icon, a line, texts and a TaxiImageView logo, all under a
 * LinearLayout root. Callers get a binding either through inflate, which creates the tree and may
 * add it to a parent before binding, or by passing an existing root to bind. bind performs each
 * lookup once, in the order of the field list. The first id it cannot resolve aborts the whole
 * binding with an exception, and after success the fields are read directly with no further
 * searching.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.features.menu.history.AddressView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the order_item layout: its views by id, looked up once when bound.
 */
public final class OrderItemBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    /**
     * Typed as AddressView; the binding stores it without calling any of its methods.
     */
    @NonNull
    public final AddressView destinationAddress;

    @NonNull
    public final LinearLayout destinationContainer;

    @NonNull
    public final ImageView destinationIcon;

    /**
     * Declared as plain View, so any view class carrying R.id.destinationLine satisfies the
     * lookup.
     */
    @NonNull
    public final View destinationLine;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TaxiImageView logoImage;

    @NonNull
    public final LinearLayout orderRow;

    @NonNull
    public final AddressView pickupAddress;

    @NonNull
    public final LinearLayout pickupContainer;

    @NonNull
    public final Button preOrderButton;

    @NonNull
    public final LinearLayout preOrderContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order must match the call in bind; several parameters share a type, so swapped
     * arguments of the same type would compile and bind the wrong views.
     */
    private OrderItemBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull AddressView destinationAddress, @NonNull LinearLayout destinationContainer, @NonNull ImageView destinationIcon, @NonNull View destinationLine, @NonNull TextView detailsText, @NonNull TaxiImageView logoImage, @NonNull LinearLayout orderRow, @NonNull AddressView pickupAddress, @NonNull LinearLayout pickupContainer, @NonNull Button preOrderButton, @NonNull LinearLayout preOrderContainer, @NonNull TextView priceText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.destinationAddress = destinationAddress;
        this.destinationContainer = destinationContainer;
        this.destinationIcon = destinationIcon;
        this.destinationLine = destinationLine;
        this.detailsText = detailsText;
        this.logoImage = logoImage;
        this.orderRow = orderRow;
        this.pickupAddress = pickupAddress;
        this.pickupContainer = pickupContainer;
        this.preOrderButton = preOrderButton;
        this.preOrderContainer = preOrderContainer;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind, unchanged.
        return rootView;
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned View is the new root; passing true would return
        // parent, and bind would search from it.
        View root = inflater.inflate(R.layout.order_item, parent, false);
        if (attachToParent) {
            // Attaches only after a successful inflation; if parent is null here a
            // NullPointerException follows and bind is never reached.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static OrderItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failure path knows which of the fourteen ids was
        // missing.
        int id;
        missingId: {
            id = R.id.cancelButton;
            // Each typed local is the target of the generic lookup's cast, so a view of the wrong
            // class under an id raises ClassCastException instead of the missing-view message.
            Button cancelButton = ViewFinder.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.destinationAddress;
            AddressView destinationAddress = ViewFinder.findChildViewById(rootView, id);
            if (destinationAddress == null) {
                break missingId;
            }

            id = R.id.destinationContainer;
            LinearLayout destinationContainer = ViewFinder.findChildViewById(rootView, id);
            if (destinationContainer == null) {
                break missingId;
            }

            id = R.id.destinationIcon;
            ImageView destinationIcon = ViewFinder.findChildViewById(rootView, id);
            if (destinationIcon == null) {
                break missingId;
            }

            id = R.id.destinationLine;
            View destinationLine = ViewFinder.findChildViewById(rootView, id);
            if (destinationLine == null) {
                break missingId;
            }

            id = R.id.detailsText;
            TextView detailsText = ViewFinder.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.logoImage;
            TaxiImageView logoImage = ViewFinder.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.orderRow;
            LinearLayout orderRow = ViewFinder.findChildViewById(rootView, id);
            if (orderRow == null) {
                break missingId;
            }

            id = R.id.pickupAddress;
            AddressView pickupAddress = ViewFinder.findChildViewById(rootView, id);
            if (pickupAddress == null) {
                break missingId;
            }

            id = R.id.pickupContainer;
            LinearLayout pickupContainer = ViewFinder.findChildViewById(rootView, id);
            if (pickupContainer == null) {
                break missingId;
            }

            // Order matters for the report: if both preOrderButton and priceText are absent, the
            // exception names preOrderButton, and priceText is never looked up.
            id = R.id.preOrderButton;
            Button preOrderButton = ViewFinder.findChildViewById(rootView, id);
            if (preOrderButton == null) {
                break missingId;
            }

            id = R.id.preOrderContainer;
            LinearLayout preOrderContainer = ViewFinder.findChildViewById(rootView, id);
            if (preOrderContainer == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewFinder.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // titleText is looked up last, so a missing title is only detected after the other
            // thirteen views resolved.
            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new OrderItemBinding((LinearLayout) rootView, cancelButton, destinationAddress, destinationContainer, destinationIcon, destinationLine, detailsText, logoImage, orderRow, pickupAddress, pickupContainer, preOrderButton, preOrderContainer, priceText, titleText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // The message is built from the resource name, e.g. one ending in id/logoImage when that
        // was the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
