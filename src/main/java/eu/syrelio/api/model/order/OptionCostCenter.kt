/*
 * Declares the cost-center option of an order: a ProductOption holding a CostCenterSelection, read
 * from JSON keys such as titel and wert by a Moshi-generated adapter. Every property is forwarded
 * to the superclass together with the fixed type tag BusinessCostCenter.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.business.CostCenterSelection
import app.json.PropertyNames

/**
 * reload, readonly, pflicht and view have defaults and may be absent, wert and icon are nullable,
 * and id and titel are required.
 */
@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionCostCenter(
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
    @Json(name = "wert")
    override val value: CostCenterSelection?,
    @Json(name = "icon")
    override val icon: String?
) : ProductOption<CostCenterSelection>(
    id = id,
    type = "BusinessCostCenter",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = value
)
