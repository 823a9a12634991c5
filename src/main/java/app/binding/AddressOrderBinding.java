/*
 * Wraps an already inflated order-address layout whose root is a LinearLayout and gives typed
 * access to its twenty child views: the pickup and destination previews, their icons, two
 * barriers, four labels, two dividers and a details row with price, duration, distance and
 * information text. The static bind method is the only way to build an instance. It resolves every
 * child by id in a fixed order and then hands them all to the private constructor. Nothing is
 * inflated here, so the caller must pass a view that already contains all of those ids. The fields
 * never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.order.AddressPreviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ResourceIds;

/**
 * The constructor is private, so every instance comes from bind, and each child field is non-null
 * because bind checks every lookup before constructing.
 */
public final class AddressOrderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the public child fields; it is the
     * same object that was passed to bind, cast to LinearLayout.
     */
    private final LinearLayout root;
    public final ConstraintLayout container;
    public final AddressPreviewView startAddress;
    public final ImageView pickupIcon;
    public final ImageView destinationIcon;
    public final ImageView routeIcon;
    /**
     * Barriers are ConstraintLayout helpers rather than content views, but bind still requires
     * both, so a layout without them fails like any other missing child.
     */
    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    /**
     * Bound from the firstLabel id, and productArrivalTime from secondLabel; label3 and label4
     * come from thirdLabel and fourthLabel.
     */
    public final TextView productInfo;
    public final TextView productArrivalTime;
    public final TextView label3;
    public final TextView label4;
    public final Divider separator;
    public final Divider bottomDivider;
    public final AddressPreviewView destinationAddress;
    /**
     * Bound from the mapIcon id, while routeIcon above is read from the generic image id.
     */
    public final ImageView dots;
    public final LinearLayout detailsLayout;
    public final TextView tvPrice;
    public final TextView tvDuration;
    public final TextView tvDistance;
    public final TextView tvInformation;

    /**
     * Stores each argument as given, with no checks of its own; the non-null guarantee comes
     * entirely from bind, which calls this only after every lookup succeeded.
     */
    private AddressOrderBinding(LinearLayout root, ConstraintLayout container,
            AddressPreviewView startAddress, ImageView pickupIcon, ImageView destinationIcon,
            ImageView routeIcon, Barrier topBarrier, Barrier bottomBarrier, TextView productInfo,
            TextView productArrivalTime, TextView label3, TextView label4, Divider separator,
            Divider bottomDivider, AddressPreviewView destinationAddress, ImageView dots,
            LinearLayout detailsLayout, TextView tvPrice, TextView tvDuration,
            TextView tvDistance, TextView tvInformation) {
        this.root = root;
        this.container = container;
        this.startAddress = startAddress;
        this.pickupIcon = pickupIcon;
        this.destinationIcon = destinationIcon;
        this.routeIcon = routeIcon;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.productInfo = productInfo;
        this.productArrivalTime = productArrivalTime;
        this.label3 = label3;
        this.label4 = label4;
        this.separator = separator;
        this.bottomDivider = bottomDivider;
        this.destinationAddress = destinationAddress;
        this.dots = dots;
        this.detailsLayout = detailsLayout;
        this.tvPrice = tvPrice;
        this.tvDuration = tvDuration;
        this.tvDistance = tvDistance;
        this.tvInformation = tvInformation;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Resolves the twenty children of rootView in sequence and returns a binding only when every
     * lookup succeeds. Each lookup is nested inside the previous null check, so the first missing
     * id stops the search and later ids are never queried. A child that exists under the expected
     * id but has another class fails its cast with ClassCastException, not with the
     * NullPointerException below.
     */
    public static AddressOrderBinding bind(View rootView) {
        // Holds the id of the lookup in progress and is reassigned before each search, so when a
        // lookup returns null it still names the failing view for the error message.
        int id;
        missingId: {
            // The container is checked first, so a layout missing both it and later views reports
            // the container.
            id = ResourceIds.addressContainer;
            // A child looked up by id, distinct from the root that getRoot() returns.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.pickupPreview;
                AddressPreviewView startAddress = (AddressPreviewView) ViewBindings.findChildViewById(rootView, id);
                if (startAddress != null) {
                    id = ResourceIds.pickupIcon;
                    ImageView pickupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (pickupIcon != null) {
                        id = ResourceIds.destinationIcon;
                        ImageView destinationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (destinationIcon != null) {
                            // The route icon is read from ResourceIds.image, the same id that
                            // ImageTextBinding2 looks up for its image.
                            id = ResourceIds.image;
                            ImageView routeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (routeIcon != null) {
                                id = ResourceIds.topBarrier;
                                Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                if (topBarrier != null) {
                                    id = ResourceIds.bottomBarrier;
                                    Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                    if (bottomBarrier != null) {
                                        id = ResourceIds.firstLabel;
                                        TextView productInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (productInfo != null) {
                                            id = ResourceIds.secondLabel;
                                            TextView productArrivalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (productArrivalTime != null) {
                                                id = ResourceIds.thirdLabel;
                                                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label3 != null) {
                                                    id = ResourceIds.fourthLabel;
                                                    TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label4 != null) {
                                                        id = ResourceIds.topDivider;
                                                        Divider separator = (Divider) ViewBindings.findChildViewById(rootView, id);
                                                        if (separator != null) {
                                                            id = ResourceIds.bottomDivider;
                                                            Divider bottomDivider = (Divider) ViewBindings.findChildViewById(rootView, id);
                                                            if (bottomDivider != null) {
                                                                id = ResourceIds.destinationPreview;
                                                                AddressPreviewView destinationAddress = (AddressPreviewView) ViewBindings.findChildViewById(rootView, id);
                                                                if (destinationAddress != null) {
                                                                    id = ResourceIds.mapIcon;
                                                                    ImageView dots = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (dots != null) {
                                                                        // The details layout and the four texts after it are
                                                                        // all searched from rootView, not from
                                                                        // detailsLayout, so the texts are found wherever
                                                                        // they sit in the tree.
                                                                        id = ResourceIds.detailsLayout;
                                                                        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailsLayout != null) {
                                                                            id = ResourceIds.priceText;
                                                                            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvPrice != null) {
                                                                                id = ResourceIds.timeText;
                                                                                TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvDuration != null) {
                                                                                    id = ResourceIds.distanceText;
                                                                                    TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvDistance != null) {
                                                                                        id = ResourceIds.noteText;
                                                                                        TextView tvInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvInformation != null) {
                                                                                            // Reached only when all twenty lookups returned
                                                                                            // non-null. The root is cast here, after the child
                                                                                            // checks, so a root that is not a LinearLayout but
                                                                                            // has every child present throws ClassCastException
                                                                                            // at this point.
                                                                                            return new AddressOrderBinding((LinearLayout) rootView,
                                                                                                    container,
                                                                                                    startAddress,
                                                                                                    pickupIcon,
                                                                                                    destinationIcon,
                                                                                                    routeIcon,
                                                                                                    topBarrier,
                                                                                                    bottomBarrier,
                                                                                                    productInfo,
                                                                                                    productArrivalTime,
                                                                                                    label3,
                                                                                                    label4,
                                                                                                    separator,
                                                                                                    bottomDivider,
                                                                                                    destinationAddress,
                                                                                                    dots,
                                                                                                    detailsLayout,
                                                                                                    tvPrice,
                                                                                                    tvDuration,
                                                                                                    tvDistance,
                                                                                                    tvInformation);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup falls through its if, and id then holds the first missing id.
        // For example, if topBarrier is absent, the six lookups before it succeed, id equals
        // ResourceIds.topBarrier, and the message is this prefix followed by that id's full
        // resource name in the package:type/entry form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
