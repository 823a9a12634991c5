package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.adapter.WithSeconds
import app.json.PropertyNames
import java.time.LocalDateTime

/**
 * A date used as an order option.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionDate(
    @Json(name = "adress_art")
    val addressType: AddressType,

    @Json(name = "wert")
    @WithSeconds
    val selectedDate: LocalDateTime?,

    @Json(name = "minuten_schritte")
    val stepSizeMinutes: Int,

    @Json(name = "min_minuten")
    val earliestDateAfterMinutes: Int,

    @Json(name = "id") override val id: String,


    @Json(name = "reload")
    override val changeRequiresReload: Boolean = false,

    @Json(name = "readonly")
    override val isReadonly: Boolean = false,

    @Json(name = "pflicht")
    override val isMandatory: Boolean = false,

    @Json(name = "titel") override val title: String,

    @Json(name = "view")
    override val view: OptionView = OptionView.DEFAULT,

    @Json(name = "icon")
    override val icon: String?
) : ProductOption<LocalDateTime?>(id, "Date", changeRequiresReload, isReadonly, isMandatory, title, view, icon, selectedDate)
