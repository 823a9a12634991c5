/*
 * Declares the OptionShare data model, binds each property to its JSON key with @Json, and
 * forwards the shared option fields to ProductOption together with a fixed type string and a null
 * final argument.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * The three Boolean defaults and view's default are the parameters OptionShareJsonAdapter tracks
 * with mask bits, so adding, removing or reordering a default means changing those bits.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionShare(@Json(name = "bild") val image: String,
                       @Json(name = "link") val link: String,
                       @Json(name = "text") val text: String,
                       @Json(name = "id") override val id: String,
                       @Json(name = "reload") override val changeRequiresReload: Boolean = false,
                       @Json(name = "readonly") override val isReadonly: Boolean = false,
                       @Json(name = "pflicht") override val isMandatory: Boolean = false,
                       @Json(name = "titel") override val title: String,
                       @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
                       @Json(name = "icon")override val icon: String?
): ProductOption<Unit>(id, "FahrtTeilen", changeRequiresReload, isReadonly, isMandatory,
        title, view, icon, null)
