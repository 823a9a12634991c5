/*
 * No-argument action attached to the drag hint that marks the product-drag tutorial as shown. It
 * saves the flag in preferences and pushes true into the combiner's relay, which makes the
 * combined stream emit the default hint.
 */
package eu.syrelio.features.maps.order.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductSelectionConfirmAction extends Lambda implements Function0 {
    final ProductSelectionCombiner combiner;

    ProductSelectionConfirmAction(ProductSelectionCombiner productSelectionCombiner) {
        super(0);
        this.combiner = productSelectionCombiner;
    }

    @Override
    public Object invoke() {
        markShown();
        return Unit.INSTANCE;
    }

    public final void markShown() {
        ProductSelectionCombiner.getAppPreferences(this.combiner).setTutorialDragProductsShown(true);
        ProductSelectionCombiner.getSelectedProductSubject(this.combiner).accept(Boolean.TRUE);
    }
}
