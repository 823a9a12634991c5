/*
 * Immutable value holding the selected product id, the product list and the product metadata, all
 * required non-null. equals and hashCode cover all three fields, so two states with equal contents
 * compare equal. component2 and component3 expose products and meta for destructuring.
 */
package eu.syrelio.features.maps.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductState {
    private final ProductMeta meta;
    /**
     * Stores the list reference as passed, so equality and hash follow whatever that list
     * contains.
     */
    private final List products;
    private final String selectedProductId;

    public ProductState(String selectedProductId, List products, ProductMeta meta) {
        Intrinsics.checkNotNullParameter(selectedProductId, "selectedProductId");
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(meta, "meta");
        this.selectedProductId = selectedProductId;
        this.products = products;
        this.meta = meta;
    }

    public final List component2() {
        return this.products;
    }

    public final ProductMeta component3() {
        return this.meta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductState)) {
            return false;
        }
        ProductState productState = (ProductState) other;
        // All three fields must match; the list is compared through List.equals, which is element
        // by element in order.
        if (!Intrinsics.areEqual(this.selectedProductId, productState.selectedProductId) || !Intrinsics.areEqual(this.products, productState.products) || !Intrinsics.areEqual(this.meta, productState.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, with hashes 1, 2 and 3 for id, products and meta this gives (1*31 + 2)*31 +
        // 3 = 1026; overflow wraps silently as int arithmetic.
        return (((this.selectedProductId.hashCode() * 31) + this.products.hashCode()) * 31) + this.meta.hashCode();
    }

    @Override
    public String toString() {
        // Prints the whole product list, so the output grows with the number of products.
        return "ProductState(selectedProductId=" + this.selectedProductId + ", products=" + this.products + ", meta=" + this.meta + ")";
    }

    public final List getProducts() {
        return this.products;
    }

    public final String getSelectedProductId() {
        return this.selectedProductId;
    }

    public final ProductMeta getMeta() {
        return this.meta;
    }
}
