/*
 * Inflates the rest_amount layout straight into a caller-supplied parent and binds its amount,
 * currency, title and text views and its OK button from there. Unlike the other bindings, the root
 * is the parent itself, since the layout's views are added to it with no root of their own. There
 * is no parent-less inflate, and bind must be given the container that already holds these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the rest_amount layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class RestAmountBinding implements RootViewBinding {

    /**
     * A plain View, not a layout type, because it is whichever parent the views were inflated
     * into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView currencySymbol;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titleView;

    private RestAmountBinding(@NonNull View rootView, @NonNull TextView amountView, @NonNull TextView currencySymbol, @NonNull Button okButton, @NonNull TextView textView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.amountView = amountView;
        this.currencySymbol = currencySymbol;
        this.okButton = okButton;
        this.textView = textView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static RestAmountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent is rejected here with the
        // message parent, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the views end up as its children and
        // parent is what bind searches.
        inflater.inflate(R.layout.rest_amount, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static RestAmountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.amountView;
            TextView amountView = ViewFinder.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.currencySymbol;
            TextView currencySymbol = ViewFinder.findChildViewById(rootView, id);
            if (currencySymbol == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = ViewFinder.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewFinder.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // No cast is needed: rootView is stored as given, so getRoot returns the parent passed
            // to inflate.
            return new RestAmountBinding(rootView, amountView, currencySymbol, okButton, textView, titleView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
