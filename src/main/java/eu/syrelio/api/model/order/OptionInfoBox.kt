/*
 * Describes an information box among a product's options, read from JSON whose keys are German
 * words mapped to English property names. It passes its id, flags, title, view and icon to
 * ProductOption under the type string "Infobox" with a null value, so the box carries text but no
 * value.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionInfoBox(
    @Json(name = "text") val text: String,
    @Json(name = "format") val format: String?,
    @Json(name = "wichtigkeit") val importance: String,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(
    id,
    "Infobox",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view,
    icon,
    null
) {

    /**
     * Expected values of importance; the constructor does not check that importance is one of
     * them.
     */
    companion object {
        const val IMPORTANCE_INFO = "INFO"
        const val IMPORTANCE_WARNING = "WARN"
        const val IMPORTANCE_ERROR = "ERROR"
    }
}
