/*
 * IllegalStateException that carries the ProductCondition involved, so whoever catches it can read
 * that condition through getCondition. It has no message.
 */
package eu.syrelio.features.maps;

import eu.syrelio.api.model.order.ProductCondition;

public final class PhoneNumberNotVerifiedException extends IllegalStateException {
    private final ProductCondition condition;

    public PhoneNumberNotVerifiedException(ProductCondition condition) {
        super();
        this.condition = condition;
    }

    public final ProductCondition getCondition() {
        return this.condition;
    }
}
