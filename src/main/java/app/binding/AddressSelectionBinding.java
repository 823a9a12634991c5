/*
 * Wraps the address_selection layout, whose root is a LinearLayout, and collects its fourteen
 * named child views into one holder whose fields never change. Every inflate path ends in the
 * three-argument inflate, which always inflates detached, attaches only on request, and then
 * passes the root to bind. bind looks up the children one by one and constructs the binding only
 * when all fourteen have been found; otherwise it throws, naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.R;
import eu.syrelio.features.map.DisplayMapView;
import eu.syrelio.features.maps.address.PinMarkerView;
import eu.syrelio.features.maps.order.target.AddressInputView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the address_selection layout: its views by id, looked up once when bound.
 */
public final class AddressSelectionBinding implements RootViewBinding {

    /**
     * The layout root, returned by getRoot typed as LinearLayout; the cast in bind requires this
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and non-null once constructed, because bind reaches the
     * constructor only after every lookup succeeded.
     */
    @NonNull
    public final ImageButton actionMyLocation;

    @NonNull
    public final Button actionPickLocation;

    @NonNull
    public final AddressInputView destination;

    @NonNull
    public final ImageView destinationIcon;

    @NonNull
    public final ImageView dots;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final DisplayMapView mapView;

    @NonNull
    public final PinMarkerView pinMarker;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button skipTargetAddress;

    @NonNull
    public final AddressInputView start;

    @NonNull
    public final ImageView targetIcon;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout vgMap;

    /**
     * Several parameters share a type: destination and start are both AddressInputView;
     * destinationIcon, dots and targetIcon are ImageViews; mapContainer and vgMap are
     * FrameLayouts; actionPickLocation and skipTargetAddress are Buttons. Swapping two of them
     * compiles but binds the wrong views, so keep the call in bind in this exact order.
     */
    private AddressSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionMyLocation, @NonNull Button actionPickLocation, @NonNull AddressInputView destination, @NonNull ImageView destinationIcon, @NonNull ImageView dots, @NonNull FrameLayout mapContainer, @NonNull DisplayMapView mapView, @NonNull PinMarkerView pinMarker, @NonNull RecyclerView recyclerView, @NonNull Button skipTargetAddress, @NonNull AddressInputView start, @NonNull ImageView targetIcon, @NonNull Toolbar toolbar, @NonNull FrameLayout vgMap) {
        this.rootView = rootView;
        this.actionMyLocation = actionMyLocation;
        this.actionPickLocation = actionPickLocation;
        this.destination = destination;
        this.destinationIcon = destinationIcon;
        this.dots = dots;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.pinMarker = pinMarker;
        this.recyclerView = recyclerView;
        this.skipTargetAddress = skipTargetAddress;
        this.start = start;
        this.targetIcon = targetIcon;
        this.toolbar = toolbar;
        this.vgMap = vgMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes have no container to resolve against, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the layout root itself; attaching happens
        // in the next step.
        View root = inflater.inflate(R.layout.address_selection, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static AddressSelectionBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here still leaves the root detached; the flag alone decides.
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static AddressSelectionBinding bind(@NonNull View rootView) {
        // Written before each lookup, so when a break leaves the block it still holds the id whose
        // view was not found.
        int id;
        missingId: {
            id = R.id.actionMyLocation;
            // Checks follow field order, and the first missing view ends binding, so later ids go
            // unchecked and unreported.
            ImageButton actionMyLocation = ViewFinder.findChildViewById(rootView, id);
            if (actionMyLocation == null) {
                break missingId;
            }

            id = R.id.actionPickLocation;
            Button actionPickLocation = ViewFinder.findChildViewById(rootView, id);
            if (actionPickLocation == null) {
                break missingId;
            }

            id = R.id.destination;
            AddressInputView destination = ViewFinder.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = R.id.destinationIcon;
            ImageView destinationIcon = ViewFinder.findChildViewById(rootView, id);
            if (destinationIcon == null) {
                break missingId;
            }

            id = R.id.dots;
            ImageView dots = ViewFinder.findChildViewById(rootView, id);
            if (dots == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewFinder.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mapView;
            DisplayMapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.pinMarker;
            PinMarkerView pinMarker = ViewFinder.findChildViewById(rootView, id);
            if (pinMarker == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.skipTargetAddress;
            Button skipTargetAddress = ViewFinder.findChildViewById(rootView, id);
            if (skipTargetAddress == null) {
                break missingId;
            }

            id = R.id.start;
            AddressInputView start = ViewFinder.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.targetIcon;
            ImageView targetIcon = ViewFinder.findChildViewById(rootView, id);
            if (targetIcon == null) {
                break missingId;
            }

            // Example: if toolbar is missing, the twelve earlier lookups pass, id becomes
            // R.id.toolbar, the null result breaks, and the message names package:id/toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vgMap;
            FrameLayout vgMap = ViewFinder.findChildViewById(rootView, id);
            if (vgMap == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new AddressSelectionBinding((LinearLayout) rootView, actionMyLocation, actionPickLocation, destination, destinationIcon, dots, mapContainer, mapView, pinMarker, recyclerView, skipTargetAddress, start, targetIcon, toolbar, vgMap);
        }
        // getResourceName gives the readable package:id/name form of the missing id for the
        // message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
