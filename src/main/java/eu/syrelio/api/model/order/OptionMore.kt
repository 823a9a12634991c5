/*
 * Declares a product option that groups further ProductOption entries under the optionen key.
 * Moshi generates its adapter from the @Json names and the parameter defaults.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionMore(
    @Json(name = "optionen") val moreOptions: List<ProductOption<*>>,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(
    id, DISPLAY_TYPE,
    changeRequiresReload, isReadonly,
    isMandatory, title, view, icon, null
) {
    companion object {
        /**
         * Fixed display type passed to ProductOption for every instance; it is not a constructor
         * parameter, so no JSON key sets it.
         */
        private const val DISPLAY_TYPE = "Weitere"
    }
}
