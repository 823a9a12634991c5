package eu.syrelio.features.maps.rating

import app.resource.Resource
import com.airbnb.epoxy.EpoxyController

/**
 * The rating criteria of the rating screen, one row each. A star rating reports the criterion's id
 * and rating; taking all stars away clears the ratings.
 */
class RateOrderController(
    private val onRate: (id: String, rating: Float) -> Unit,
    private val onClearRating: () -> Unit
) : EpoxyController() {

    private var criteria: CriteriaModel? = null

    fun setCriteria(state: Resource<CriteriaModel>) {
        criteria = state.data
        requestModelBuild()
    }

    override fun buildModels() {
        val model = criteria ?: return
        model.optionRating.ratingCriteriaList.forEach { criterion ->
            RatingCriteriaModel(criterion, model.values[criterion.id]) { rating ->
                if (rating > 0f) onRate(criterion.id, rating) else onClearRating()
            }
                .id(criterion.id)
                .addTo(this)
        }
    }
}
