/*
 * Maps a ProductOption onto form metadata, and passes option type strings through unchanged.
 */
package app.phone.format;

import eu.syrelio.api.model.order.ProductOption;

import eu.syrelio.forms.FormItemMeta;
import eu.syrelio.forms.FormOptionTypeKt;

public abstract class ProductOptionFormKt {

    public static final FormItemMeta toFormOption(FormItemMeta.Companion companion, ProductOption productOption) {
        // Id, icon and read-only flag are copied, the type is converted, and the last argument is
        // always false.
        return new FormItemMeta(
                productOption.getId(),
                FormOptionTypeKt.toFormOptionType(productOption.getType()),
                productOption.getIcon(),
                productOption.isReadonly(),
                false
        );
    }

    public static final String toProductOptionType(String value) {
        return value;
    }
}
