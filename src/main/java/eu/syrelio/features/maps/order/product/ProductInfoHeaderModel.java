/*
 * Epoxy list item showing a header for up to two optional infos, product and passenger. Binding
 * collapses the two into a list of the non-null infos and fills two text views from that list by
 * position. It also loads the first icon found across them into an image view, which is hidden
 * when there is no icon. The holder keeps a view binding created when Epoxy attaches the view, and
 * the model compares by value over both infos.
 */
package eu.syrelio.features.maps.order.product;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import databinding.ProductInfoHeaderBinding;

import eu.syrelio.api.model.order.ProductInfo;

import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class ProductInfoHeaderModel extends EpoxyModelWithHolder {

    private final ProductInfo productInfo;
    private final ProductInfo passengerInfo;

    public ProductInfoHeaderModel(ProductInfo productInfo, ProductInfo passengerInfo) {
        this.productInfo = productInfo;
        this.passengerInfo = passengerInfo;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.PRODUCT_INFO_HEADER;
    }

    /**
     * The holder starts empty; its binding is filled later by bindView, which must run before
     * bindHolder reads it.
     */
    @Override protected ProductInfoHeaderHolder createNewHolder(ViewParent viewParent) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        return new ProductInfoHeaderHolder();
    }

    public void bindHolder(ProductInfoHeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        ProductInfoHeaderBinding binding = holder.getBinding();
        // Nulls are dropped first. When productInfo is null, the passenger title goes into
        // productInfoText and passengerInfoText is cleared.
        List<ProductInfo> infos = CollectionsKt.listOfNotNull(productInfo, passengerInfo);
        if (!infos.isEmpty()) {
            binding.productInfoText.setText(infos.get(0).getTitle());
        } else {
            binding.productInfoText.setText(null);
        }
        // Both texts are written on every bind, including null, so a reused view does not keep a
        // title from the item it showed before.
        if (infos.size() > 1) {
            binding.passengerInfoText.setText(infos.get(1).getTitle());
        } else {
            binding.passengerInfoText.setText(null);
        }
        // Icons are collected in info order, product first: product icons [] and passenger icons
        // ["a", "b"] give "a", and no icons at all give null.
        List<String> icons = new ArrayList<>();
        for (ProductInfo v : infos) {
            CollectionsKt.addAll(icons, (Iterable) v.getIcons());
        }
        String icon = CollectionsKt.firstOrNull(icons);

        View iconView = binding.icon;
        Intrinsics.checkNotNullExpressionValue(iconView, "icon");
        // Visibility follows whether an icon exists; Glide is still called with the possibly null
        // icon for the same view.
        iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        Glide.with(binding.icon)
                .load(icon)
                .into(binding.icon);
    }

    /**
     * Untyped entry point from Epoxy; the cast expects the holder produced by createNewHolder.
     */
    @Override public void bind(Object holder) {
        bindHolder((ProductInfoHeaderHolder) holder);
    }
    public static final class ProductInfoHeaderHolder extends EpoxyHolder {

        private ProductInfoHeaderBinding binding;

        @Override protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            ProductInfoHeaderBinding bind = ProductInfoHeaderBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
            binding = bind;
        }

        public final ProductInfoHeaderBinding getBinding() {
            ProductInfoHeaderBinding productInfoHeaderBinding = binding;
            if (productInfoHeaderBinding != null) {
                return productInfoHeaderBinding;
            } else {
                // Reading the binding before bindView has run throws rather than returning null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return null;
            }
        }
    }

    @Override
    public int hashCode() {
        ProductInfo product = this.productInfo;
        // Null infos hash as 0, so a model with both infos null hashes to 0.
        int hashCode = (product != null ? product.hashCode() : 0) * 31;
        ProductInfo passenger = this.passengerInfo;
        return hashCode + (passenger != null ? passenger.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductInfoHeaderModel)) {
            return false;
        }
        ProductInfoHeaderModel productInfoHeaderModel = (ProductInfoHeaderModel) other;
        if (!Intrinsics.areEqual(this.productInfo, productInfoHeaderModel.productInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.passengerInfo, productInfoHeaderModel.passengerInfo);
    }

    @Override
    public String toString() {
        return "ProductInfoHeaderModel(productInfo=" + this.productInfo + ", passengerInfo=" + this.passengerInfo + ')';
    }
}
