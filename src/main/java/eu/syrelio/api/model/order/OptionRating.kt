/*
 * Models a rating option made up of a text and a list of RatingCriteria, read from the keys "text"
 * and "kriterien" along with the shared option keys. The three flags and view have defaults, while
 * title and icon must be given. It passes the fixed string "Bewerten" and a trailing null to
 * ProductOption.
 */
package eu.syrelio.api.model.order

import app.json.PropertyNames
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionRating(
    @Json(name = "text")
    val text: String,

    @Json(name = "kriterien")
    val ratingCriteriaList: List<RatingCriteria>,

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
    override val icon: String?

) : ProductOption<OptionValue>(id, "Bewerten", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null), Serializable
