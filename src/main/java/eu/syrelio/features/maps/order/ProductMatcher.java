/*
 * Filter used by OrderStepper.restore on the view model's price flow: a Resource passes only when
 * its Product's id equals the id given at construction.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import eu.syrelio.api.model.order.Product;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductMatcher extends Lambda implements Function1 {
    final String selectedProduct;

    ProductMatcher(String str) {
        super(1);
        this.selectedProduct = str;
    }

    public final Boolean matchesProduct(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        Product product = (Product) resource.getData();
        // A Resource without data yields null, which never equals the non-null id passed by
        // restore.
        return Intrinsics.areEqual(product != null ? product.getId() : null, this.selectedProduct);
    }

    @Override
    public Object invoke(Object obj) {
        return matchesProduct((Resource) obj);
    }
}
