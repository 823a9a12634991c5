/*
 * Inflates or wraps the activity_paying layout and gathers its sixteen named child views, plus the
 * FrameLayout root, into one holder whose public fields never change. Both inflate overloads end
 * in inflate(inflater, parent, attachToParent), which inflates the layout and then hands its root
 * to bind. bind looks up each child in turn and calls the private constructor only once every
 * lookup has returned a view. A caller therefore either gets a binding whose views are all present
 * or gets an exception. Nothing is cached, so each call builds a fresh binding.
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
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.customviews.payment.bookingdetails.BookingDetailsView;
import eu.syrelio.customviews.payment.checkout.CheckoutView;
import eu.syrelio.customviews.payment.codeinput.CodeInputLayout;
import eu.syrelio.customviews.payment.restamount.RestAmountView;
import eu.syrelio.customviews.payment.transactiondetails.TransactionDetailsView;
import eu.syrelio.features.map.DisplayMapView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_paying layout: its views by id, looked up once when bound.
 */
public final class ActivityPayingBinding implements RootViewBinding {

    /**
     * The outermost view of the layout, kept private and exposed through getRoot typed as
     * FrameLayout, so callers can use it without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is final and set once in the private constructor. Only bind calls that
     * constructor, and only after each lookup came back non-null, so no field of a built binding
     * is null.
     */
    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final BookingDetailsView bookingDetailsView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final CheckoutView checkoutView;

    @NonNull
    public final CodeInputLayout codeInputLayout;

    @NonNull
    public final TaxiImageView headerImage;

    @NonNull
    public final DisplayMapView mapView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final LinearLayout paymentContainer;

    @NonNull
    public final ImageView progressAnimation;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final RestAmountView restAmountView;

    @NonNull
    public final TextView sectionTitle;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final TransactionDetailsView transactionDetailsView;

    /**
     * Makes no checks of its own and relies on bind having rejected missing views. Argument order
     * must match the field list: cancelButton and nextButton are both Buttons, and sectionTitle,
     * statusText and statusTitle are all TextViews, so swapping two of them still compiles but
     * wires the wrong views.
     */
    private ActivityPayingBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actionButton, @NonNull BookingDetailsView bookingDetailsView, @NonNull Button cancelButton, @NonNull CheckoutView checkoutView, @NonNull CodeInputLayout codeInputLayout, @NonNull TaxiImageView headerImage, @NonNull DisplayMapView mapView, @NonNull Button nextButton, @NonNull LinearLayout paymentContainer, @NonNull ImageView progressAnimation, @NonNull FrameLayout progressContainer, @NonNull RestAmountView restAmountView, @NonNull TextView sectionTitle, @NonNull TextView statusText, @NonNull TextView statusTitle, @NonNull TransactionDetailsView transactionDetailsView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bookingDetailsView = bookingDetailsView;
        this.cancelButton = cancelButton;
        this.checkoutView = checkoutView;
        this.codeInputLayout = codeInputLayout;
        this.headerImage = headerImage;
        this.mapView = mapView;
        this.nextButton = nextButton;
        this.paymentContainer = paymentContainer;
        this.progressAnimation = progressAnimation;
        this.progressContainer = progressContainer;
        this.restAmountView = restAmountView;
        this.sectionTitle = sectionTitle;
        this.statusText = statusText;
        this.statusTitle = statusTitle;
        this.transactionDetailsView = transactionDetailsView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root that inflate produced or that was passed to bind, not a new view.
        return rootView;
    }

    @NonNull
    public static ActivityPayingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_ attributes
        // against, and the result is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root rather than parent;
        // parent only supplies layout params here. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.activity_paying, parent, false);
        // attachToParent set to true with a null parent fails on addView with a
        // NullPointerException. With false the root stays detached and the caller adds it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the new root whether or not it was attached.
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityPayingBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whether anything is attached still depends only on attachToParent; passing false returns
        // a detached root.
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityPayingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it survives the break. Each step writes it before
        // its lookup, so after a break it holds the id that failed.
        int id;
        // A break jumps past the return straight to the throw. The block always ends in either the
        // return or a break, so no path falls through with a half-built result.
        missingId: {
            id = R.id.actionButton;
            // Lookups run in field order, and the first null stops binding. If both statusText and
            // nextButton were missing, only nextButton would be reported.
            ImageButton actionButton = ViewFinder.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.bookingDetailsView;
            BookingDetailsView bookingDetailsView = ViewFinder.findChildViewById(rootView, id);
            if (bookingDetailsView == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewFinder.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.checkoutView;
            CheckoutView checkoutView = ViewFinder.findChildViewById(rootView, id);
            if (checkoutView == null) {
                break missingId;
            }

            id = R.id.codeInputLayout;
            CodeInputLayout codeInputLayout = ViewFinder.findChildViewById(rootView, id);
            if (codeInputLayout == null) {
                break missingId;
            }

            id = R.id.headerImage;
            TaxiImageView headerImage = ViewFinder.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.mapView;
            DisplayMapView mapView = ViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewFinder.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.paymentContainer;
            LinearLayout paymentContainer = ViewFinder.findChildViewById(rootView, id);
            if (paymentContainer == null) {
                break missingId;
            }

            id = R.id.progressAnimation;
            ImageView progressAnimation = ViewFinder.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            FrameLayout progressContainer = ViewFinder.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.restAmountView;
            RestAmountView restAmountView = ViewFinder.findChildViewById(rootView, id);
            if (restAmountView == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            TextView sectionTitle = ViewFinder.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewFinder.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Example: if statusText is absent, the steps up to sectionTitle succeed, id is set to
            // R.id.statusText, and that lookup returns null. The break then leaves id at
            // R.id.statusText for the message.
            id = R.id.statusTitle;
            TextView statusTitle = ViewFinder.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            id = R.id.transactionDetailsView;
            TransactionDetailsView transactionDetailsView = ViewFinder.findChildViewById(rootView, id);
            if (transactionDetailsView == null) {
                break missingId;
            }

            // rootView must really be a FrameLayout, otherwise this cast throws ClassCastException
            // even though every child was found.
            return new ActivityPayingBinding((FrameLayout) rootView, actionButton, bookingDetailsView, cancelButton, checkoutView, codeInputLayout, headerImage, mapView, nextButton, paymentContainer, progressAnimation, progressContainer, restAmountView, sectionTitle, statusText, statusTitle, transactionDetailsView);
        }
        // Converts the numeric id into its full resource name, of the form package:id/statusText,
        // so the message names the view instead of a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        // Fails here rather than returning null, so no caller ever receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
