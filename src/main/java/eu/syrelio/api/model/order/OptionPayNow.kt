/*
 * Declares the pay-now product option, which carries no value of its own. It is a
 * ProductOption<Unit> with the fixed type "JetztBezahlen" and a null value. Each constructor
 * property maps to a JSON key through @Json, so "titel" feeds title and "pflicht" feeds
 * isMandatory.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * Only id and title are required. The three flags default to false and view defaults to
 * OptionView.DEFAULT. icon has no default, so a caller must pass it explicitly, even if the value
 * is null.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionPayNow(

        @Json(name = "id") override val id: String,

        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,

        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?) :

        ProductOption<Unit>(id = id,
                type = "JetztBezahlen",
                changeRequiresReload = changeRequiresReload,
                isReadonly = isReadonly,
                isMandatory = isMandatory,
                title = title,
                view = view,
                icon = icon,
                value = null)
