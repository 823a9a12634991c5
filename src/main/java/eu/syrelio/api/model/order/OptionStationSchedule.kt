/*
 * Holds one order option whose value is a station date and time, read from and written to JSON
 * with German keys. It gives its shared fields to ProductOption with the fixed type
 * "StationSchedule" and passes selectedDateTime on as the option's value. Optional bounds and
 * placeholder texts ride along. The reload, readonly and pflicht flags and view fall back to false
 * and OptionView.DEFAULT when the JSON omits them.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames
import java.time.LocalDateTime

/**
 * The fields adress_art, id and titel have neither a default nor a nullable type. The generated
 * adapter therefore throws when any of them is missing or null, while every other key may be
 * absent.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionStationSchedule(
    @Json(name = "min_datum") val minDate: LocalDateTime?,
    @Json(name = "max_datum") val maxDate: LocalDateTime?,
    @Json(name = "placeholder") val placeholders: List<String>?,
    @Json(name = "adress_art") val addressType: AddressType,
    @Json(name = "wert") val selectedDateTime: StationScheduleDateTime?,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<StationScheduleDateTime>(
    id = id,
    type = "StationSchedule",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = selectedDateTime
)
