/*
 * Inflates the payment_info_header layout and gathers its five child views under a LinearLayout
 * root: the description and name texts, the icon, the row container and the select button. Every
 * creation path runs through bind, which looks the views up one by one and builds the object only
 * when all are found. The fields are final, so a binding stays tied to the view tree it was made
 * from, and a fresh tree needs a fresh bind.
 */
package app.binding;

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
 * View binding for the payment_info_header layout: its views by id, looked up once when bound.
 */
public final class PaymentInfoBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final TextView paymentName;

    @NonNull
    public final LinearLayout paymentRow;

    @NonNull
    public final Button selectButton;

    private PaymentInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull ImageView paymentIcon, @NonNull TextView paymentName, @NonNull LinearLayout paymentRow, @NonNull Button selectButton) {
        this.rootView = rootView;
        this.description = description;
        this.paymentIcon = paymentIcon;
        this.paymentName = paymentName;
        this.paymentRow = paymentRow;
        this.selectButton = selectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied below rather than by the inflater, so bind receives the
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.payment_info_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static PaymentInfoBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static PaymentInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found. For example, if paymentName is absent, the two earlier lookups succeed,
        // id holds the paymentName id, and the message names that entry. Only the first missing
        // view in this order is reported.
        missingId: {
            id = R.id.description;
            TextView description = ViewFinder.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.paymentIcon;
            ImageView paymentIcon = ViewFinder.findChildViewById(rootView, id);
            if (paymentIcon == null) {
                break missingId;
            }

            id = R.id.paymentName;
            TextView paymentName = ViewFinder.findChildViewById(rootView, id);
            if (paymentName == null) {
                break missingId;
            }

            id = R.id.paymentRow;
            LinearLayout paymentRow = ViewFinder.findChildViewById(rootView, id);
            if (paymentRow == null) {
                break missingId;
            }

            id = R.id.selectButton;
            Button selectButton = ViewFinder.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            return new PaymentInfoBinding((LinearLayout) rootView, description, paymentIcon, paymentName, paymentRow, selectButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
