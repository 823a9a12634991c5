/*
 * Models a help option whose JSON keys map onto a ProductOption<Unit>, passing a fixed "Hilfe"
 * string and null as the supertype's second and last arguments.
 */
package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lists the three JSON keys whose boolean properties fall back to false when the key is absent.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionHelp(
    @Json(name = "filter") val filter: String?,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?,
) : ProductOption<Unit>(id, "Hilfe", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null)
