/*
 * Option entry whose value is a schedule date-time read from wert, with the type defaulting to
 * StationSchedule when typ is absent.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionValueSchedule(@Json(name = "id") override val id: String,
                               @Json(name = "wert") val value: StationScheduleDateTime?,
                               @Json(name = "typ") override val type: String = "StationSchedule")
    : OptionValue(id, type)
