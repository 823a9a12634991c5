/*
 * Wraps an inflated product_info_header layout, a LinearLayout holding an icon and two text views.
 * Every inflate path ends in bind. bind finds the three views in a fixed order and hands them,
 * with the root, to the private constructor. A binding is therefore made only once all three are
 * present.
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
 * View binding for the product_info_header layout: its views by id, looked up once when bound.
 */
public final class ProductInfoHeaderBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView passengerInfoText;

    @NonNull
    public final TextView productInfoText;

    private ProductInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView passengerInfoText, @NonNull TextView productInfoText) {
        this.rootView = rootView;
        this.icon = icon;
        this.passengerInfoText = passengerInfoText;
        this.productInfoText = productInfoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attaching, so inflate returns the layout's own root
        // rather than the parent, and that root is what bind needs. The parent is used only for
        // layout params. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.product_info_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ProductInfoHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ProductInfoHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order icon, passengerInfoText, productInfoText, and each first
            // overwrites id. The first absent view is therefore the one reported. For example, a
            // missing passengerInfoText breaks out before productInfoText is searched for.
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.passengerInfoText;
            TextView passengerInfoText = ViewFinder.findChildViewById(rootView, id);
            if (passengerInfoText == null) {
                break missingId;
            }

            id = R.id.productInfoText;
            TextView productInfoText = ViewFinder.findChildViewById(rootView, id);
            if (productInfoText == null) {
                break missingId;
            }

            // ClassCastException if the view passed to bind is not a LinearLayout.
            return new ProductInfoHeaderBinding((LinearLayout) rootView, icon, passengerInfoText, productInfoText);
        }
        // Reached only through a break; a complete bind has already returned from inside the
        // block.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
