/*
 * Epoxy model that shows one rating criterion as a row with a title, a reason text and a rating
 * bar. Binding prefers the user's CriteriaRating over the criterion's defaults for both the reason
 * and the bar value. Only bar changes made by the user are passed to the optional listener.
 * Equality and hashing cover the criterion and the rating but not the listener, so Epoxy treats
 * models that differ only in their callback as unchanged.
 */
package eu.syrelio.features.maps.rating

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.core.LayoutIds
import eu.syrelio.api.model.order.CriteriaRating
import eu.syrelio.api.model.order.RatingCriteria
import app.binding.RatingItemBinding

class RatingCriteriaModel(
    private val criteria: RatingCriteria,
    private val criteriaRating: CriteriaRating?,
    private val listener: ((rating: Float) -> Unit)?
) : EpoxyModelWithHolder<RatingCriteriaModel.RatingCriteriaHolder>() {

    override fun createNewHolder(parent: ViewParent): RatingCriteriaHolder {
        return RatingCriteriaHolder()
    }

    override fun bind(holder: RatingCriteriaHolder) {
        super.bind(holder)

        with (holder.binding) {
            // Update title
            title.text = criteria.title

            // Update reason message
            val reason = if (criteriaRating != null) {
                // The reason is chosen in this order: the rating's free-text description, then the
                // title of the criterion reason whose id matches reasonId, then the criterion's
                // default reason; for example, with no description and reasonId 3 matching a
                // reason titled X, the row shows X.
                criteriaRating.reasonDescription ?:
                criteria.criteriaReasons.find { it.id == criteriaRating.reasonId }?.title ?:
                criteria.reason
            } else {
                criteria.reason
            }
            ratingReason.text = reason
            ratingReason.visibility = if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Update rating bar
            ratingBar.onRatingBarChangeListener = null
            ratingBar.rating = (criteriaRating?.rating ?: criteria.value).toFloat()
            ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) listener?.invoke(rating)
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.RATING_ITEM
    }

    /**
     * The listener is left out of equality on purpose, and hashCode mirrors the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RatingCriteriaModel

        if (criteria != other.criteria) return false
        if (criteriaRating != other.criteriaRating) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + criteria.hashCode()
        result = 31 * result + (criteriaRating?.hashCode() ?: 0)
        return result
    }

    class RatingCriteriaHolder : EpoxyHolder() {
        lateinit var binding: RatingItemBinding

        override fun bindView(itemView: View) {
            binding = RatingItemBinding.bind(itemView)
        }
    }
}
