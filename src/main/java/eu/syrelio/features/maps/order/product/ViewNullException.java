/*
 * Unchecked IllegalStateException with the fixed message "View is null". @Keep keeps the class
 * when code is shrunk.
 */
package eu.syrelio.features.maps.order.product;

import androidx.annotation.Keep;

@Keep
final class ViewNullException extends IllegalStateException {
    public ViewNullException() {
        super("View is null");
    }
}
