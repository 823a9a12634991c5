package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Rating for a selection criteria
 *
 * @property id Criteria ID
 * @property rating Rating
 * @property reasonId An ID for a given reason (optional)
 * @property reasonDescription Text describing a given reason (optional)
 */
@JsonClass(generateAdapter = true)
data class CriteriaRating(
    @Json(name = "kriterium_id") val id: String,
    @Json(name = "bewertung") val rating: Int,
    @Json(name = "negativgrund_id") val reasonId: String? = null,
    @Json(name = "negativgrund_text") val reasonDescription: String? = null
) : Serializable
