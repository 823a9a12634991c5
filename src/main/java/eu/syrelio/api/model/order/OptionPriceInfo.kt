/*
 * Describes a price-field option whose amount, text, type and currency are read from JSON keys
 * such as preis_betrag and preis_waehrung, with Moshi generating its adapter. The shared option
 * fields are passed up to ProductOption<Unit> with the fixed label "Preisfeld" and null as the
 * last argument.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * reload, readonly and pflicht, listed in PropertyNames, are the three keys whose properties
 * default to false when absent.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionPriceInfo(
        @Json(name = "preis_betrag") val amount: Double,
        @Json(name = "preis_text") val text: String,
        @Json(name = "price_typ") val priceType: String?,
        @Json(name = "preis_waehrung") val currency: String,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht")override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view")override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(id, "Preisfeld", changeRequiresReload, isReadonly, isMandatory, title,
        view, icon, null)
