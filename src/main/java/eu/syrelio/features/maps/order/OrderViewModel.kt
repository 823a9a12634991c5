/*
 * Wraps the order repository for the order screen, forwarding most of its streams and commands and
 * adding relays for loading, option clicks and pre-order clicks. Option ids only reach
 * getMatchedOptions while it is subscribed, because its relay replays nothing. The draft stream
 * feeds both the debounced warning text and the draftOrders cache. One subscription to payment
 * settings is made at construction and is disposed in onCleared.
 */
package eu.syrelio.features.maps.order

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.deeplink.DeepLinkParser
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.forms.FormItem
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.rxkotlin.plusAssign
import app.order.OrderViewModel as OrderRepository
import app.payment.PaymentSettingsRepository
import app.resource.Resource
import app.resource.dataValues
import eu.syrelio.api.model.payment.PaymentSettings
import app.rx.unwrapObservableOptional
import java.util.Optional
import java.util.concurrent.TimeUnit

class OrderViewModel(
        private val paymentSettingsRepository: PaymentSettingsRepository,
        private val repository: OrderRepository
) : ViewModel() {

    /**
     * Holds only the payment settings subscription made in init; the repository's own
     * subscriptions are released separately in onCleared.
     */
    private val disposables = CompositeDisposable()

    init {
        // Clears the repository selection on payment settings updates after the first one.
        @Suppress("UNCHECKED_CAST")
        disposables += (paymentSettingsRepository.getSettingsUpdates() as Observable<Resource<PaymentSettings>>)
                .dataValues()
                .map { it.favoritePaymentMethodID }
                .distinctUntilChanged()
                .skip(1)
                .subscribe {
                    repository.clearSelection()
                }
    }


    /**
     * Receives setLoading values and replays none of them to late subscribers, unlike
     * loadingState, which starts at false and replays its latest value.
     */
    private val loadingSubject: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Turns each draft's data into its warning text, wrapped in an Optional so a draft with no
     * warning can go through unwrapObservableOptional. Repeats of the same text are dropped, and a
     * text is only emitted after 250 ms with no newer one: texts A at 0 ms and B at 100 ms yield
     * only B, at about 350 ms.
     */
    private val debouncedProducts = repository.draftStream
            .dataValues()
            .map { Optional.ofNullable(getWarningText(it)) }
            .unwrapObservableOptional()
            .distinctUntilChanged()
            .debounce(250, TimeUnit.MILLISECONDS)
    /**
     * The ids of the selected options. Options accepted before getMatchedOptions is subscribed are
     * not replayed.
     */
    private val optionSubject: Relay<String> = PublishRelay.create()
    /**
     * Pre-order clicks of the product picker (see preOrder); OrderFragment continues the flow with
     * the pickup time step.
     */
    private val preOrderSubject: PublishRelay<Unit> = PublishRelay.create()
    private val receiptStream = repository.productsState

    private val optionsStream = repository.productResults
    private val loadingState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /**
     * The latest draft seen by any subscriber of getOptionsChanges; empty until the first one, so
     * its value is never null.
     */
    val draftOrders: BehaviorRelay<Resource<DraftOrder>> = BehaviorRelay.createDefault(Resource.EmptyResource())
    /**
     * The doOnNext runs once per subscription, so with two subscribers to getOptionsChanges each
     * draft is written to draftOrders twice.
     */
    private val taxiStream = repository.draftStream.doOnNext(draftOrders)
    private val cardsStream = repository.tripInfoStream
    private val productsStream = repository.tripPointsStream

    fun getReceiptStreamValue() = receiptStream
    fun getCardsStreamValue() = cardsStream
    fun getProductsStreamValue() = productsStream
    fun getDebouncedProductsValue() = debouncedProducts
    fun getLoadingStateValue(): Observable<Boolean> = loadingState
    fun getLoadingChanges(): Observable<Boolean> = loadingSubject
    fun getOptionsChanges() = taxiStream
    fun getHintStream() = optionsStream
    fun getLoadingSubjectValue() = loadingState
    fun selectAddress(address: Address) {
        repository.selectAddress(address)
    }

    fun updateAddress(address: Address, json: String, extra: String?) {
        repository.restoreDraft(address, json, extra)
    }

    /**
     * With no argument this reports loading as started.
     */
    fun setLoading(loading: Boolean = true) {
        loadingSubject.accept(loading)
    }

    /**
     * Forwards by the item's id, so clicks on a form item and direct id calls follow the same
     * path.
     */
    fun selectOption(option: FormItem) {
        selectOption(option.id)
    }

    /**
     * Selects the option with this id, as a click on it does.
     */
    fun selectOption(optionId: String) {
        optionSubject.accept(optionId)
    }

    /**
     * The pre-order button was clicked; getPreOrderClicks subscribers continue the order flow.
     */
    fun preOrder() {
        preOrderSubject.accept(Unit)
    }

    fun getPreOrderClicks(): Observable<Unit> = preOrderSubject

    fun getProductsFlow() = repository.refreshSignal

    fun getOrdersFlow() = repository.priceSignal

    // Pairs each selected option with the matching product option and its current value in the draft.
    fun getMatchedOptions(): Observable<Pair<ProductOption<*>, OptionValue?>> = optionSubject
            .withLatestFrom(getPriceFlow())
            .flatMapMaybe { (optionId, priceData) ->
                Maybe.fromCallable<ProductOption<*>> {
                    // In RxJava 2 a null result from fromCallable gives an empty Maybe, so null
                    // price data or an id that is not in allOptions yields no pair at all. When a
                    // match is found, the value comes from the first draft of getOptionsChanges
                    // (which also updates draftOrders) and is null when the draft has no selection
                    // under that option's id.
                    priceData.data
                            ?.allOptions
                            ?.firstOrNull { it.id == optionId }
                }.flatMap { productOption ->
                    getOptionsChanges().map { drafts ->
                        Pair(productOption, (drafts.data?.selections as Map<String, OptionValue>?)?.get(productOption.id))
                    }.firstElement()
                }
            }

    fun clearSelection() {
        repository.refresh()
    }

    fun getTaxiFlow() = repository.priceInfoStream

    fun clearRepositorySelection() {
        repository.clearSelection()
    }

    fun refreshRepository() {
        repository.resetAll()
    }

    fun submitUris(start: Uri?, end: Uri?) = repository.resolveDeepLink(start, end)

    fun finishOrder(): Completable {
        return repository.submitDraft()
    }

    fun selectProduct(id: String) {
        repository.selectProduct(id)
    }

    fun getPriceFlow() = repository.observeSelectedProduct()

    /**
     * Stores the value under its own id.
     */
    fun setOptionValue(value: OptionValue) {
        putOptionValue(value.id, value)
    }

    /**
     * The key and the possibly null value go to updateOption unchanged.
     */
    fun putOptionValue(key: String, value: OptionValue?) {
        repository.updateOption(key, value)
    }

    fun getSelectedFlow() = repository.vehicleRequests

    fun getValidationFlow() = repository.routeStream

    override fun onCleared() {
        // The repository's subscriptions are cleared before this view model's own.
        super.onCleared()
        repository.clearDisposables()
        disposables.clear()
    }

    fun setDraft(draft: DraftOrder) {
        repository.applyDraft(draft)
    }

    fun removeOption(option: FormItem) {
        removeOption(option.id)
    }

    fun removeOption(optionId: String) {
        repository.resetOption(optionId)
    }

    fun getCurrentSelection(): DeepLinkParser = repository.deepLinkResolver

    fun getCurrentId(): String = repository.orderId

    /**
     * Blocks the calling thread until tripInfoStream emits. blockingFirst throws if the stream
     * errors, or completes before emitting.
     */
    fun getFirstOption(): TripInfo {
        return repository.tripInfoStream
                .blockingFirst()
    }

    companion object
}
