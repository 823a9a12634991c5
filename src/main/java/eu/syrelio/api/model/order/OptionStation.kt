package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.Station
import java.io.Serializable

/**
 * Diese Option dient der Auswahl genau einer Station oder der
 * Adresse.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionStation(
        @Json(name = "adress_art")
        val mAddressType: AddressType,
        @Json(name = "placeholder")
        val placeholders: List<String>,
        @Json(name = "haltestellen")
        val stations: List<Station>,
        @Json(name = "freieadresseingabe")
        val addressInputOptions: StationAddressInputOptions,
        @Json(name = "wert")
        val station: Address?,

        @Json(name = "id")
        override val id: String,
        @Json(name = "reload")
        override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly")
        override val isReadonly: Boolean = false,
        @Json(name = "pflicht")
        override val isMandatory: Boolean = false,
        @Json(name = "titel")
        override val title: String,
        @Json(name = "view")
        override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon")
        override val icon: String?) : ProductOption<Address>(id, "Station", changeRequiresReload, isReadonly, isMandatory, title, view, icon, station), Serializable
