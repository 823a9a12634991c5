/*
 * Stores the selected product in a BehaviorRelay. getProduct returns the most recent product set,
 * or null before the first setProduct call. productStream comes from the same relay and drops
 * consecutive equal products.
 */
package eu.syrelio.features.maps.order;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.api.model.order.Product;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedProductHolder {
    private final BehaviorRelay productSubject;
    private final Observable productStream;

    public SelectedProductHolder() {
        BehaviorRelay behaviorRelay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(behaviorRelay, "create(...)");
        this.productSubject = behaviorRelay;
        Observable distinctProducts = this.productSubject.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctProducts, "distinctUntilChanged(...)");
        this.productStream = distinctProducts;
    }

    public final Product getProduct() {
        return (Product) this.productSubject.getValue();
    }

    public final void setProduct(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // The null check runs before accept, so the relay never receives a null product.
        this.productSubject.accept(product);
    }
}
