/*
 * Holds references to ivSelected, tvBillingAddress and tvBillingAddressTitle inside one inflated
 * item_td_billing_address layout rooted in a LinearLayout. The inflate overloads produce the tree
 * and hand it to bind. bind checks the three ids in that order, stores them in final public fields
 * and fails on the first one it cannot find. Each binding belongs to the tree it was bound to, so
 * binding a second inflation gives a second, independent object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_td_billing_address layout: its views by id, looked up once when bound.
 */
public final class ItemTdBillingAddressBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvBillingAddress;

    @NonNull
    public final TextView tvBillingAddressTitle;

    /**
     * Called only from bind, after all three lookups returned non-null.
     */
    private ItemTdBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected, @NonNull TextView tvBillingAddress, @NonNull TextView tvBillingAddressTitle) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvBillingAddress = tvBillingAddress;
        this.tvBillingAddressTitle = tvBillingAddressTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTdBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // The root stays detached, and the XML root's layout_ attributes are dropped for lack of a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTdBillingAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_td_billing_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemTdBillingAddressBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemTdBillingAddressBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is read only by the failure path, to name the view that
        // was absent.
        int id;
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewFinder.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvBillingAddress;
            TextView tvBillingAddress = ViewFinder.findChildViewById(rootView, id);
            if (tvBillingAddress == null) {
                break missingId;
            }

            id = R.id.tvBillingAddressTitle;
            TextView tvBillingAddressTitle = ViewFinder.findChildViewById(rootView, id);
            if (tvBillingAddressTitle == null) {
                break missingId;
            }

            return new ItemTdBillingAddressBinding((LinearLayout) rootView, ivSelected, tvBillingAddress, tvBillingAddressTitle);
        }
        // Turns the numeric id back into its resource name so the message is readable, e.g. ending
        // in id/tvBillingAddressTitle when only that last lookup failed.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
