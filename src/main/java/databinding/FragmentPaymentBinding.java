/*
 * Wraps a fragment_payment view tree rooted at a FrameLayout and exposes fourteen views: a retry
 * button, two progress bars, two RecyclerViews, a SwitchCompat, a TipsButtonView, two TextViews
 * and five LinearLayout groups. The inflate overloads inflate and optionally attach the layout,
 * then bind looks the ids up one by one and constructs the binding only after all fourteen are
 * found. The binding holds no behaviour of its own; any change to these views is made by code that
 * reads the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.R;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_payment layout: its views by id, looked up once when bound.
 */
public final class FragmentPaymentBinding implements RootViewBinding {

    /**
     * FrameLayout matches the root cast in bind, so getRoot can return it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * pbPaymentMethods and pbVouchers share the ProgressBar type, so only their ids tell them
     * apart at bind time.
     */
    @NonNull
    public final ProgressBar pbPaymentMethods;

    @NonNull
    public final ProgressBar pbVouchers;

    @NonNull
    public final RecyclerView rvPaymentMethods;

    @NonNull
    public final RecyclerView rvVouchers;

    @NonNull
    public final SwitchCompat swRoundUp;

    @NonNull
    public final TipsButtonView tipsView;

    @NonNull
    public final TextView tvDefaultMessage;

    @NonNull
    public final TextView tvNoPaymentMethods;

    @NonNull
    public final LinearLayout vgContent;

    @NonNull
    public final LinearLayout vgError;

    @NonNull
    public final LinearLayout vgPaymentSettings;

    @NonNull
    public final LinearLayout vgVoucherPlaceholder;

    @NonNull
    public final LinearLayout vgVouchers;

    /**
     * Fourteen parameters in the same order as the fields; bind passes them in lookup order, so
     * reordering either side swaps same-typed views such as the two ProgressBars or the two
     * RecyclerViews while type checks still pass.
     */
    private FragmentPaymentBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry, @NonNull ProgressBar pbPaymentMethods, @NonNull ProgressBar pbVouchers, @NonNull RecyclerView rvPaymentMethods, @NonNull RecyclerView rvVouchers, @NonNull SwitchCompat swRoundUp, @NonNull TipsButtonView tipsView, @NonNull TextView tvDefaultMessage, @NonNull TextView tvNoPaymentMethods, @NonNull LinearLayout vgContent, @NonNull LinearLayout vgError, @NonNull LinearLayout vgPaymentSettings, @NonNull LinearLayout vgVoucherPlaceholder, @NonNull LinearLayout vgVouchers) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.pbPaymentMethods = pbPaymentMethods;
        this.pbVouchers = pbVouchers;
        this.rvPaymentMethods = rvPaymentMethods;
        this.rvVouchers = rvVouchers;
        this.swRoundUp = swRoundUp;
        this.tipsView = tipsView;
        this.tvDefaultMessage = tvDefaultMessage;
        this.tvNoPaymentMethods = tvNoPaymentMethods;
        this.vgContent = vgContent;
        this.vgError = vgError;
        this.vgPaymentSettings = vgPaymentSettings;
        this.vgVoucherPlaceholder = vgVoucherPlaceholder;
        this.vgVouchers = vgVouchers;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent, which returns an unattached FrameLayout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root view, which bind then casts;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentPaymentBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Each of the fourteen steps sets id before its lookup, so a break leaves id at the view
        // not found; e.g. if only vgError is absent, lookups succeed through vgContent, vgError
        // returns null, and the message names vgError.
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = ViewFinder.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.pbPaymentMethods;
            ProgressBar pbPaymentMethods = ViewFinder.findChildViewById(rootView, id);
            if (pbPaymentMethods == null) {
                break missingId;
            }

            id = R.id.pbVouchers;
            ProgressBar pbVouchers = ViewFinder.findChildViewById(rootView, id);
            if (pbVouchers == null) {
                break missingId;
            }

            id = R.id.rvPaymentMethods;
            RecyclerView rvPaymentMethods = ViewFinder.findChildViewById(rootView, id);
            if (rvPaymentMethods == null) {
                break missingId;
            }

            id = R.id.rvVouchers;
            RecyclerView rvVouchers = ViewFinder.findChildViewById(rootView, id);
            if (rvVouchers == null) {
                break missingId;
            }

            id = R.id.swRoundUp;
            SwitchCompat swRoundUp = ViewFinder.findChildViewById(rootView, id);
            if (swRoundUp == null) {
                break missingId;
            }

            // tipsView is looked up the same way as the framework views; a layout that lacks it
            // fails here, before the text views and groups are tried.
            id = R.id.tipsView;
            TipsButtonView tipsView = ViewFinder.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            id = R.id.tvDefaultMessage;
            TextView tvDefaultMessage = ViewFinder.findChildViewById(rootView, id);
            if (tvDefaultMessage == null) {
                break missingId;
            }

            id = R.id.tvNoPaymentMethods;
            TextView tvNoPaymentMethods = ViewFinder.findChildViewById(rootView, id);
            if (tvNoPaymentMethods == null) {
                break missingId;
            }

            id = R.id.vgContent;
            LinearLayout vgContent = ViewFinder.findChildViewById(rootView, id);
            if (vgContent == null) {
                break missingId;
            }

            id = R.id.vgError;
            LinearLayout vgError = ViewFinder.findChildViewById(rootView, id);
            if (vgError == null) {
                break missingId;
            }

            id = R.id.vgPaymentSettings;
            LinearLayout vgPaymentSettings = ViewFinder.findChildViewById(rootView, id);
            if (vgPaymentSettings == null) {
                break missingId;
            }

            id = R.id.vgVoucherPlaceholder;
            LinearLayout vgVoucherPlaceholder = ViewFinder.findChildViewById(rootView, id);
            if (vgVoucherPlaceholder == null) {
                break missingId;
            }

            id = R.id.vgVouchers;
            LinearLayout vgVouchers = ViewFinder.findChildViewById(rootView, id);
            if (vgVouchers == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null; the cast then requires the
            // root to be a FrameLayout.
            return new FragmentPaymentBinding((FrameLayout) rootView, btnRetry, pbPaymentMethods, pbVouchers, rvPaymentMethods, rvVouchers, swRoundUp, tipsView, tvDefaultMessage, tvNoPaymentMethods, vgContent, vgError, vgPaymentSettings, vgVoucherPlaceholder, vgVouchers);
        }
        // getResourceName gives the id's full resource name, so the message shows which view was
        // not found rather than a bare integer.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
