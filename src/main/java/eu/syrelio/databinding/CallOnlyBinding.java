/*
 * Binds the call_only layout: a MaterialCardView card and a CallOnlyView product view under a
 * FrameLayout root. The inflate overloads inflate without attaching, call addView when asked, and
 * pass the root to bind. bind checks the card, then the product view, and builds the binding only
 * when both exist.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.callonly.CallOnlyView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the call_only layout: its views by id, looked up once when bound.
 */
public final class CallOnlyBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The card and the product view come from separate id lookups against the root, so neither
     * field is derived from the other.
     */
    @NonNull
    public final MaterialCardView callOnlyCard;

    @NonNull
    public final CallOnlyView callOnlyProduct;

    private CallOnlyBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView callOnlyCard, @NonNull CallOnlyView callOnlyProduct) {
        this.rootView = rootView;
        this.callOnlyCard = callOnlyCard;
        this.callOnlyProduct = callOnlyProduct;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is unattached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left out of the inflater call and done through addView, so inflate's result
        // is the layout root itself; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.call_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static CallOnlyBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static CallOnlyBinding bind(@NonNull View rootView) {
        // id holds whichever id was looked up last. If callOnlyCard is found but callOnlyProduct
        // is not, the break leaves id equal to R.id.callOnlyProduct and the message names it.
        int id;
        missingId: {
            id = R.id.callOnlyCard;
            MaterialCardView callOnlyCard = ViewFinder.findChildViewById(rootView, id);
            if (callOnlyCard == null) {
                break missingId;
            }

            id = R.id.callOnlyProduct;
            CallOnlyView callOnlyProduct = ViewFinder.findChildViewById(rootView, id);
            if (callOnlyProduct == null) {
                break missingId;
            }

            // The FrameLayout cast matches the root type getRoot returns; a layout with another
            // root class would throw ClassCastException here.
            return new CallOnlyBinding((FrameLayout) rootView, callOnlyCard, callOnlyProduct);
        }
        // getResourceName turns the int id into a readable resource name for the message; an id
        // unknown to these resources would raise Resources.NotFoundException instead.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
