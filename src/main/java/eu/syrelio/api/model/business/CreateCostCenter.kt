package eu.syrelio.api.model.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Create a cost center.
 *
 * @property costCenter Cost center
 * @property description Description
 */
@JsonClass(generateAdapter = true)
data class CreateCostCenter(
    @Json(name = "cost_center") val costCenter: String,
    @Json(name = "description") val description: String?,
    @Json(name = "active") val active: Boolean = true
) {

    /**
     * Lists all three fields; a missing description prints as "null". The active flag defaults to
     * true when not given.
     */
    override fun toString() =
        "CreateCostCenter(costCenter=$costCenter, description=$description, active=$active)"

}
