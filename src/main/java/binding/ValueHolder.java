/*
 * Inflates the fragment_history_detail layout, or wraps one already inflated, and keeps its
 * FrameLayout root plus 35 child views. These are containers and text views, two AddressViews, a
 * TaxiImageView, a ProgressBar, an ImageButton, three Buttons and one plain View. Each inflate
 * path ends in bind, which looks up all 35 in declaration order and alone calls the private
 * constructor, so a built instance has every field set. The class holds references only: it keeps
 * no state of its own and sets nothing on the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.features.menu.history.AddressView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_history_detail layout: its views by id, looked up once when bound.
 */
public final class ValueHolder implements RootViewBinding {

    /**
     * The root is kept private and handed out by getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the first child looked up, so if it is missing the error names contentContainer even
     * when other views are missing as well.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final TextView canceledBadge;

    @NonNull
    public final LinearLayout startContainer;

    @NonNull
    public final AddressView startAddressView;

    @NonNull
    public final TextView startDateText;

    /**
     * The field is typed as a plain View, so any view class carrying this id is accepted here.
     */
    @NonNull
    public final View routeDivider;

    @NonNull
    public final LinearLayout destinationContainer;

    @NonNull
    public final TextView destinationLabel;

    @NonNull
    public final AddressView destinationAddressView;

    @NonNull
    public final TextView destinationDateText;

    @NonNull
    public final LinearLayout durationDistanceContainer;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView distanceText;

    /**
     * Fields, constructor parameters and lookups all follow one order. That order decides which
     * view the error names when several are missing.
     */
    @NonNull
    public final LinearLayout driverSection;

    @NonNull
    public final LinearLayout driverCard;

    @NonNull
    public final TaxiImageView driverImage;

    @NonNull
    public final TextView driverNameText;

    @NonNull
    public final TextView driverDetailsText;

    @NonNull
    public final ImageButton favoriteButton;

    @NonNull
    public final LinearLayout ratingsSection;

    @NonNull
    public final LinearLayout ratingsContainer;

    @NonNull
    public final LinearLayout billSection;

    @NonNull
    public final TextView invoiceHeader;

    @NonNull
    public final LinearLayout invoiceLinesContainer;

    @NonNull
    public final LinearLayout taxLinesContainer;

    @NonNull
    public final TextView voucherTitleText;

    @NonNull
    public final TextView voucherLabel;

    @NonNull
    public final TextView voucherAmountText;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final LinearLayout paymentInstrumentsContainer;

    @NonNull
    public final Button sendReceiptButton;

    @NonNull
    public final Button helpButton;

    @NonNull
    public final Button customerServiceButton;

    /**
     * Takes the root and all 35 views in field order. Only bind calls it, after every lookup has
     * succeeded.
     */
    private ValueHolder(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ProgressBar progressView, @NonNull TextView errorView, @NonNull TextView canceledBadge, @NonNull LinearLayout startContainer, @NonNull AddressView startAddressView, @NonNull TextView startDateText, @NonNull View routeDivider, @NonNull LinearLayout destinationContainer, @NonNull TextView destinationLabel, @NonNull AddressView destinationAddressView, @NonNull TextView destinationDateText, @NonNull LinearLayout durationDistanceContainer, @NonNull TextView durationText, @NonNull TextView distanceText, @NonNull LinearLayout driverSection, @NonNull LinearLayout driverCard, @NonNull TaxiImageView driverImage, @NonNull TextView driverNameText, @NonNull TextView driverDetailsText, @NonNull ImageButton favoriteButton, @NonNull LinearLayout ratingsSection, @NonNull LinearLayout ratingsContainer, @NonNull LinearLayout billSection, @NonNull TextView invoiceHeader, @NonNull LinearLayout invoiceLinesContainer, @NonNull LinearLayout taxLinesContainer, @NonNull TextView voucherTitleText, @NonNull TextView voucherLabel, @NonNull TextView voucherAmountText, @NonNull TextView totalAmountText, @NonNull LinearLayout paymentInstrumentsContainer, @NonNull Button sendReceiptButton, @NonNull Button helpButton, @NonNull Button customerServiceButton) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.progressView = progressView;
        this.errorView = errorView;
        this.canceledBadge = canceledBadge;
        this.startContainer = startContainer;
        this.startAddressView = startAddressView;
        this.startDateText = startDateText;
        this.routeDivider = routeDivider;
        this.destinationContainer = destinationContainer;
        this.destinationLabel = destinationLabel;
        this.destinationAddressView = destinationAddressView;
        this.destinationDateText = destinationDateText;
        this.durationDistanceContainer = durationDistanceContainer;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.driverSection = driverSection;
        this.driverCard = driverCard;
        this.driverImage = driverImage;
        this.driverNameText = driverNameText;
        this.driverDetailsText = driverDetailsText;
        this.favoriteButton = favoriteButton;
        this.ratingsSection = ratingsSection;
        this.ratingsContainer = ratingsContainer;
        this.billSection = billSection;
        this.invoiceHeader = invoiceHeader;
        this.invoiceLinesContainer = invoiceLinesContainer;
        this.taxLinesContainer = taxLinesContainer;
        this.voucherTitleText = voucherTitleText;
        this.voucherLabel = voucherLabel;
        this.voucherAmountText = voucherAmountText;
        this.totalAmountText = totalAmountText;
        this.paymentInstrumentsContainer = paymentInstrumentsContainer;
        this.sendReceiptButton = sendReceiptButton;
        this.helpButton = helpButton;
        this.customerServiceButton = customerServiceButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValueHolder inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValueHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from parent without adding it. The addView below adds it only when attachToParent is
        // true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ValueHolder inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ValueHolder bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // The labelled block lets every one of the 35 failures share the single error path after
        // it.
        int id;
        // Lookups run top to bottom and stop at the first null result. When several views are
        // absent, only the earliest in this order is reported, and the rest are never searched.
        missingId: {
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewFinder.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewFinder.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = ViewFinder.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.canceledBadge;
            TextView canceledBadge = ViewFinder.findChildViewById(rootView, id);
            if (canceledBadge == null) {
                break missingId;
            }

            id = R.id.startContainer;
            LinearLayout startContainer = ViewFinder.findChildViewById(rootView, id);
            if (startContainer == null) {
                break missingId;
            }

            // AddressView is a custom view type, but it is found by id like the others and is just
            // as required.
            id = R.id.startAddressView;
            AddressView startAddressView = ViewFinder.findChildViewById(rootView, id);
            if (startAddressView == null) {
                break missingId;
            }

            id = R.id.startDateText;
            TextView startDateText = ViewFinder.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }

            // This is the one lookup into a plain View variable, so routeDivider needs only the
            // id, not a particular widget class.
            id = R.id.routeDivider;
            View routeDivider = ViewFinder.findChildViewById(rootView, id);
            if (routeDivider == null) {
                break missingId;
            }

            id = R.id.destinationContainer;
            LinearLayout destinationContainer = ViewFinder.findChildViewById(rootView, id);
            if (destinationContainer == null) {
                break missingId;
            }

            id = R.id.destinationLabel;
            TextView destinationLabel = ViewFinder.findChildViewById(rootView, id);
            if (destinationLabel == null) {
                break missingId;
            }

            id = R.id.destinationAddressView;
            AddressView destinationAddressView = ViewFinder.findChildViewById(rootView, id);
            if (destinationAddressView == null) {
                break missingId;
            }

            id = R.id.destinationDateText;
            TextView destinationDateText = ViewFinder.findChildViewById(rootView, id);
            if (destinationDateText == null) {
                break missingId;
            }

            id = R.id.durationDistanceContainer;
            LinearLayout durationDistanceContainer = ViewFinder.findChildViewById(rootView, id);
            if (durationDistanceContainer == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewFinder.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.distanceText;
            TextView distanceText = ViewFinder.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.driverSection;
            LinearLayout driverSection = ViewFinder.findChildViewById(rootView, id);
            if (driverSection == null) {
                break missingId;
            }

            id = R.id.driverCard;
            LinearLayout driverCard = ViewFinder.findChildViewById(rootView, id);
            if (driverCard == null) {
                break missingId;
            }

            id = R.id.driverImage;
            TaxiImageView driverImage = ViewFinder.findChildViewById(rootView, id);
            if (driverImage == null) {
                break missingId;
            }

            id = R.id.driverNameText;
            TextView driverNameText = ViewFinder.findChildViewById(rootView, id);
            if (driverNameText == null) {
                break missingId;
            }

            id = R.id.driverDetailsText;
            TextView driverDetailsText = ViewFinder.findChildViewById(rootView, id);
            if (driverDetailsText == null) {
                break missingId;
            }

            // Every lookup is required and none is optional. A layout lacking favoriteButton, for
            // example, fails at bind time even though the views before it were found.
            id = R.id.favoriteButton;
            ImageButton favoriteButton = ViewFinder.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.ratingsSection;
            LinearLayout ratingsSection = ViewFinder.findChildViewById(rootView, id);
            if (ratingsSection == null) {
                break missingId;
            }

            id = R.id.ratingsContainer;
            LinearLayout ratingsContainer = ViewFinder.findChildViewById(rootView, id);
            if (ratingsContainer == null) {
                break missingId;
            }

            id = R.id.billSection;
            LinearLayout billSection = ViewFinder.findChildViewById(rootView, id);
            if (billSection == null) {
                break missingId;
            }

            id = R.id.invoiceHeader;
            TextView invoiceHeader = ViewFinder.findChildViewById(rootView, id);
            if (invoiceHeader == null) {
                break missingId;
            }

            id = R.id.invoiceLinesContainer;
            LinearLayout invoiceLinesContainer = ViewFinder.findChildViewById(rootView, id);
            if (invoiceLinesContainer == null) {
                break missingId;
            }

            id = R.id.taxLinesContainer;
            LinearLayout taxLinesContainer = ViewFinder.findChildViewById(rootView, id);
            if (taxLinesContainer == null) {
                break missingId;
            }

            id = R.id.voucherTitleText;
            TextView voucherTitleText = ViewFinder.findChildViewById(rootView, id);
            if (voucherTitleText == null) {
                break missingId;
            }

            id = R.id.voucherLabel;
            TextView voucherLabel = ViewFinder.findChildViewById(rootView, id);
            if (voucherLabel == null) {
                break missingId;
            }

            id = R.id.voucherAmountText;
            TextView voucherAmountText = ViewFinder.findChildViewById(rootView, id);
            if (voucherAmountText == null) {
                break missingId;
            }

            id = R.id.totalAmountText;
            TextView totalAmountText = ViewFinder.findChildViewById(rootView, id);
            if (totalAmountText == null) {
                break missingId;
            }

            id = R.id.paymentInstrumentsContainer;
            LinearLayout paymentInstrumentsContainer = ViewFinder.findChildViewById(rootView, id);
            if (paymentInstrumentsContainer == null) {
                break missingId;
            }

            id = R.id.sendReceiptButton;
            Button sendReceiptButton = ViewFinder.findChildViewById(rootView, id);
            if (sendReceiptButton == null) {
                break missingId;
            }

            id = R.id.helpButton;
            Button helpButton = ViewFinder.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            // This is the last lookup. Getting past it means all 35 views were found and the
            // return below runs.
            id = R.id.customerServiceButton;
            Button customerServiceButton = ViewFinder.findChildViewById(rootView, id);
            if (customerServiceButton == null) {
                break missingId;
            }

            // The root is cast without a check. A root other than a FrameLayout throws
            // ClassCastException here, after all lookups have succeeded.
            return new ValueHolder((FrameLayout) rootView, contentContainer, progressView, errorView, canceledBadge, startContainer, startAddressView, startDateText, routeDivider, destinationContainer, destinationLabel, destinationAddressView, destinationDateText, durationDistanceContainer, durationText, distanceText, driverSection, driverCard, driverImage, driverNameText, driverDetailsText, favoriteButton, ratingsSection, ratingsContainer, billSection, invoiceHeader, invoiceLinesContainer, taxLinesContainer, voucherTitleText, voucherLabel, voucherAmountText, totalAmountText, paymentInstrumentsContainer, sendReceiptButton, helpButton, customerServiceButton);
        }
        // This line is reached only via a break, so id is the first missing view's id.
        // getResourceName gives package:type/entry, so a layout without helpButton yields a
        // message ending in ':id/helpButton'. An id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingName = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException for every missing view, so only the message
        // tells which view it was.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
