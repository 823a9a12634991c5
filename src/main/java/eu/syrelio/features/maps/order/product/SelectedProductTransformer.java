package eu.syrelio.features.maps.order.product;

import io.reactivex.Observable;

/**
 * Turns the selected-product stream into a hint stream for ProductStateCombiner.
 */
public interface SelectedProductTransformer {

    Observable transform(Observable selectedProduct);
}
