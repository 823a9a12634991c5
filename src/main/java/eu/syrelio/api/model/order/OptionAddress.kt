/*
 * Describes an address input option parsed from JSON keys such as adress_art and wert, and hands
 * its fields up to ProductOption with the fixed type string "Address" and the nullable address as
 * its final argument.
 */
package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionAddress(
        @Json(name = "adress_art") val mAddressType: AddressType,
        @Json(name = "placeholder") val placeholders: List<String>,
        @Json(name = "wert") val address: Address?,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?,
) : ProductOption<Address>(id, "Address", changeRequiresReload, isReadonly, isMandatory, title, view, icon, address)
