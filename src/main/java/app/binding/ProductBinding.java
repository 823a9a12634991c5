/*
 * Wraps a layout whose root is itself a ProductView and has no child fields, so getRoot returns
 * that view. inflate loads LayoutIds.product and hands the root to bind, which rejects only a null
 * root and otherwise casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrelio.features.maps.order.product.ProductView;

import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

public final class ProductBinding implements ViewBinding {
    private final ProductView productView;

    private ProductBinding(ProductView productView) {
        this.productView = productView;
    }

    @Override
    public ProductView getRoot() {
        return productView;
    }

    public static ProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductBinding bind(View rootView) {
        // Casting null would succeed, so without this check a null root would be stored and getRoot()
        // would return null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another class fails here with ClassCastException. No ids are checked, so any
        // ProductView is accepted.
        return new ProductBinding((ProductView) rootView);
    }
}
