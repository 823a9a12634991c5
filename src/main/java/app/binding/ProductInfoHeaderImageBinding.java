/*
 * Inflates the product_info_header_image layout and binds its two ImageViews and two TextViews
 * beneath a LinearLayout root. The inflate overloads create the view tree and bind fills the
 * fields. The lookups run in the order image, icon, value1, value2, and the first one missing
 * stops the bind. Callers use the returned fields to set pictures and values without further view
 * searches.
 */
package app.binding;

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
 * View binding for the product_info_header_image layout: its views by id, looked up once when bound.
 */
public final class ProductInfoHeaderImageBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    private ProductInfoHeaderImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull ImageView icon, @NonNull TextView value1, @NonNull TextView value2) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductInfoHeaderImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root, which bind expects.
        // The parent is used only for layout params until addView below.
        View root = inflater.inflate(R.layout.product_info_header_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ProductInfoHeaderImageBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ProductInfoHeaderImageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the error
        // path, with id still set to the failed lookup.
        missingId: {
            id = R.id.image;
            ImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.value1;
            TextView value1 = ViewFinder.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.value2;
            TextView value2 = ViewFinder.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            // All four views were found at this point; the cast assumes the layout root is a
            // LinearLayout.
            return new ProductInfoHeaderImageBinding((LinearLayout) rootView, image, icon, value1, value2);
        }
        // getResourceName gives the full package, type and entry name of the missing id, so the
        // exception points to the exact view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
