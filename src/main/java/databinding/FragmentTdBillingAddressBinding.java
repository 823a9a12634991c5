/*
 * Wraps a fragment_td_billing_address view tree: a Button, an EpoxyRecyclerView and a Toolbar
 * under a LinearLayout root. inflate inflates the layout, optionally adds it to a parent, and
 * hands the root to bind, which requires all three ids before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.airbnb.epoxy.EpoxyRecyclerView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_td_billing_address layout: its views by id, looked up once when bound.
 */
public final class FragmentTdBillingAddressBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EpoxyRecyclerView epoxyList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind reaches this, so every argument has already been checked for null.
     */
    private FragmentTdBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull EpoxyRecyclerView epoxyList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.epoxyList = epoxyList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTdBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTdBillingAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_td_billing_address, parent, false);
        if (attachToParent) {
            // Added after inflation rather than by inflate itself, so the layout root is what gets
            // bound in both cases; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentTdBillingAddressBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentTdBillingAddressBinding bind(@NonNull View rootView) {
        int id;
        // Order is button, epoxyList, toolbar; an absent toolbar is detected only after the first
        // two lookups succeed.
        missingId: {
            id = R.id.button;
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.epoxyList;
            EpoxyRecyclerView epoxyList = ViewFinder.findChildViewById(rootView, id);
            if (epoxyList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if bind is given a root of another
            // type.
            return new FragmentTdBillingAddressBinding((LinearLayout) rootView, button, epoxyList, toolbar);
        }
        // id still holds the lookup that broke out, so the message names that view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
