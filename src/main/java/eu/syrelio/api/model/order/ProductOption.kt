/*
 * Base for a product option that carries shared display and editing metadata plus an optional
 * value of type T, serializable through java.io.
 */
package eu.syrelio.api.model.order

import java.io.Serializable

abstract class ProductOption<T>(
    open val id: String,
    val type: String,
    open val changeRequiresReload: Boolean,
    open val isReadonly: Boolean,
    open val isMandatory: Boolean,
    open val title: String,
    open val view: OptionView,
    open val icon: String?,
    open val value: T?
) : Serializable {
    /**
     * Open so subclasses can redefine emptiness; by default only a null value counts as absent.
     */
    open fun hasValue(): Boolean {
        return value != null
    }
}
