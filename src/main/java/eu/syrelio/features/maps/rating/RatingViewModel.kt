package eu.syrelio.features.maps.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ViewModelFactory
import app.activeorder.OrderFilter
import app.network.BackendApi
import app.resource.Resource
import app.resource.singleToResource
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.api.model.order.CriteriaRating
import eu.syrelio.api.model.order.OptionRating
import eu.syrelio.api.model.order.Order
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * State of the rating screen for one order: the order itself, its rating option and the criteria
 * ratings the user has given so far. Ratings are kept here until the screen sends them.
 */
class RatingViewModel(
    private val apiService: BackendApi,
    private val orderTimestamps: OrderTimestamps,
    private val orderId: String
) : ViewModel() {

    /** The order being rated. */
    val stateSubject: BehaviorRelay<Resource<Order>> = BehaviorRelay.createDefault(Resource.EmptyResource())

    /** The order's rating option, empty when the order has none. */
    val optionRating: BehaviorRelay<Resource<OptionRating>> = BehaviorRelay.createDefault(Resource.EmptyResource())

    /** The criteria to rate with the ratings given so far. */
    val ratingState: BehaviorRelay<Resource<CriteriaModel>> = BehaviorRelay.createDefault(Resource.EmptyResource())

    private val disposables = CompositeDisposable()

    init {
        loadOrder()
    }

    private fun loadOrder() {
        disposables += apiService.getOrderByView(orderId, OrderFilter.ALL)
            .subscribeOn(Schedulers.io())
            .singleToResource()
            .subscribe(::onOrder)
    }

    private fun onOrder(resource: Resource<Order>) {
        stateSubject.accept(resource)
        val order = resource.data
        val option = order?.options?.firstOrNull { it is OptionRating } as OptionRating?
        when {
            resource is Resource.LoadingResource -> {
                optionRating.accept(Resource.LoadingResource())
                ratingState.accept(Resource.LoadingResource())
            }
            resource is Resource.ErrorResource -> {
                optionRating.accept(Resource.ErrorResource(null, resource.error))
                ratingState.accept(Resource.ErrorResource(null, resource.error))
            }
            order == null || option == null -> {
                optionRating.accept(Resource.EmptyResource())
                ratingState.accept(Resource.EmptyResource())
            }
            else -> {
                optionRating.accept(Resource.Success(option))
                val destination = order.destinationAddress?.toString()
                ratingState.accept(
                    Resource.Success(CriteriaModel(destination, order.orderCompletedAt, option, emptyMap()))
                )
            }
        }
    }

    /** Keeps the rating of one criterion, replacing an earlier rating of it. */
    fun rate(rating: CriteriaRating) {
        val model = ratingState.value?.data ?: return
        val values = LinkedHashMap<String, CriteriaRating>(model.values)
        values[rating.id] = rating
        ratingState.accept(
            Resource.Success(CriteriaModel(model.destination, model.dateTime, model.optionRating, values))
        )
    }

    /** Drops the ratings given so far and loads the order again. */
    fun clearOrder() {
        loadOrder()
    }

    /**
     * Marks the order's rating as dealt with (rated or skipped), so it is not asked for again, and
     * then emits once.
     */
    fun submitRating(): Observable<Unit> =
        Observable.fromCallable {
            orderTimestamps.record(orderId)
            Unit
        }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** Creates the view model of one order's rating screen. */
    class Factory(
        private val apiService: BackendApi,
        private val orderTimestamps: OrderTimestamps,
        private val orderId: String
    ) : ViewModelProvider.Factory, ViewModelFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RatingViewModel(apiService, orderTimestamps, orderId) as T

        /** The same view model, for the screen's view models supplier (it keeps no saved state). */
        override fun create(savedStateHandle: SavedStateHandle): ViewModel =
            RatingViewModel(apiService, orderTimestamps, orderId)
    }
}
