/*
 * Holds a cancellation option: a required list of reasons plus the fields shared with
 * ProductOption. It passes the fixed type "Storno" with Unit as the value type and null as the
 * value, so the option carries no selectable value of its own.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.json.PropertyNames

/**
 * The flags and view default when absent, while storno_gruende, id and titel must be present.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionStorno(
    @Json(name = "storno_gruende") val reasons: List<CriteriaReason>,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(
    id = id,
    type = "Storno",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = null
)
