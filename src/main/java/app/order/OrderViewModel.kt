/*
 * Drives an order screen's reactive state: addresses become product queries, product results and
 * chosen option values become drafts, and drafts become trip endpoints, price estimates, arrival
 * times and vehicle positions. Addresses enter through two relays that init turns into submitQuery
 * calls; productResults and merger.optionsStream feed draftStream, then tripInfoRaw, then
 * tripInfoStream. Option edits go through updateOption, which records analytics, stores the value
 * in the reloader and forwards a new "A-ADR" address to the selected-address relay. Streams built
 * with replay(1) hand their latest value to each new subscriber, and the init subscriptions live
 * until clearDisposables.
 */
package app.order

import android.net.Uri
import app.analytics.AnalyticsCategory
import app.analytics.track
import app.deeplink.DeepLinkParser
import app.deeplink.ResolvedUri
import app.log.Logger
import app.network.BackendApi
import app.resource.Resource
import app.resource.dataValues
import app.resource.mapResourceData
import app.resource.scanResources
import app.resource.withLoadingAndError
import app.rx.logObservable
import app.theme.ProductColors
import eu.syrelio.api.JsonQuery
import eu.syrelio.api.model.VehiclesResult
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.order.CurrentProducts
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.maps.order.ProductState
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.ProductOptionsReloader
import eu.syrelio.features.maps.order.ProductQuery
import eu.syrelio.features.maps.order.ProductQueryPoller
import eu.syrelio.features.maps.order.RouteEndpoint
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.features.maps.order.TripInfo
import eu.syrelio.features.maps.order.OrderMapViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Holds no option values itself: they live in the reloader (merger), while the product list and
 * selected id live in productRepository.
 */
class OrderViewModel(
    val orderId: String,
    private val apiService: BackendApi,
    private val productRepository: OrderMapViewModel,
    private val routeRepository: RouteRepository,
    private val merger: ProductOptionsReloader,
    val deepLinkResolver: DeepLinkParser
) {
    /**
     * Holds only the two subscriptions started in init.
     */
    private val disposables = CompositeDisposable()

    val priceSignal = PublishRelay.create<Unit>()

    /**
     * Fed by selectAddress and restoreDraft; init reads it only until selectedAddressSubject emits
     * for the first time.
     */
    private val addressSubject = BehaviorRelay.create<Address>()
    /**
     * Fed by applyDraft and updateOption whenever the "A-ADR" value is an address; once it emits,
     * init listens to this relay alone.
     */
    private val selectedAddressSubject = BehaviorRelay.create<Address>()

    @Suppress("UNCHECKED_CAST")
    val productsState = productRepository.stateStream as Observable<CurrentProducts>
    @Suppress("UNCHECKED_CAST")
    val productResults = productRepository.resultStream as Observable<Resource<ProductState>>

    /**
     * combineLatest waits until both a product result and an option map exist, and switchMap drops
     * an unfinished reload when a newer pair arrives. autoConnect keeps the upstream connected
     * after the first subscriber, even with no subscribers left.
     */
    val draftStream: Observable<Resource<DraftOrder>> = Observable.combineLatest(
        productResults,
        optionValues(),
        BiFunction { pstate: Resource<ProductState>, options: Map<String, OptionValue> -> DraftOrder(pstate.withData(pstate.data?.products), pstate.data?.selectedProductId ?: "", options) }
    )
        .switchMap { merger.reloadFor(it) as Observable<Resource<DraftOrder>> }
        .replay(1).autoConnect()

    /**
     * Results without a selected product are skipped, so the fixed starting pair stays until a
     * product appears, and distinctUntilChanged hides repeats.
     */
    val priceInfoStream = observeSelectedProduct()
        .filter { it.data != null }
        .map {
            val product = it.data!!
            ProductColors(product.productColor, product.buttonCaptions.color)
        }
        .startWith(ProductColors(0xFFFFFF, 0xFFFFFF))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect()

    /**
     * A new poller is built only when the selected product id changes; refCount with a one-second
     * grace keeps a shared poller alive while subscribers of routeStream and vehicleRequests come
     * and go.
     */
    private val vehiclesObservable = mapProducts()
        .dataValues()
        .distinctUntilChanged()
        .map { ProductQueryPoller(it, merger, apiService) }
        .replay(1)
        .refCount(1, TimeUnit.SECONDS)

    /**
     * Polls with a delay argument of 10 and keeps only the arrival time, starting empty and
     * staying connected for ten seconds after the last subscriber leaves.
     */
    val routeStream = vehiclesObservable
        .switchMap { it.vehicleResults(10) }
        .mapResourceData { it.timeToArrival }
        .scanResources()
        .startWith(Resource.EmptyResource())
        .replay(1).refCount(10, TimeUnit.SECONDS)

    // loading drafts built from the option values are emitted until the first real draft arrives
    private val tripInfoRaw = draftStream
        .startWith(
            optionValues().map {
                // Each option map becomes a loading draft with an empty product resource and an
                // empty selected id, so trip endpoints can be shown before products load;
                // takeUntil ends these once draftStream emits.
                Resource.LoadingResource(
                    DraftOrder(
                        Resource.EmptyResource<Any>(),
                        "",
                        it
                    )
                )
            }
                .takeUntil(draftStream)
        )
        .distinctUntilChanged()
        .map(::createTripPoints).logObservable("TripInfoRaw")
        .replay(1).autoConnect()

    /**
     * Exposes only the OrderSnapshot half of each pair.
     */
    val tripPointsStream = tripInfoRaw.map { it.second }

    /**
     * switchMap cancels the estimate and route lookups of an older snapshot; refCount disconnects
     * when nobody listens, unlike tripInfoRaw.
     */
    val tripInfoStream: Observable<TripInfo> = tripInfoRaw
        .switchMap(::createTripInfo)
        .startWith(TripInfo.getEmpty())
        .logObservable("TripInfo")
        .replay(1).refCount()

    /**
     * For a product that cannot show vehicles, the inner stream is empty, so nothing is emitted
     * until the selected product changes.
     */
    val vehicleRequests = observeSelectedProduct()
        .dataValues()
        .switchMap { product ->
            if (product.canShowVehicles) {
                vehiclesObservable
                    .switchMap { it.vehicleResults() }
                    .mapResourceData { Pair(product.mapIcons.vehicle, it.vehicles) }
                    .startWith(Resource.EmptyResource())
            } else {
                Observable.empty()
            }
        }
        .replay(1).refCount()

    val refreshSignal = PublishRelay.create<Unit>()

    /**
     * Set by restoreDraft, sent with the next ProductQuery, and cleared after the first successful
     * result for that query, so a restored draft is applied once.
     */
    private var draftJson: String? = null

    init {
        // Each address builds a query, submits it, and then listens only for results whose meta
        // query equals it; switchMap drops the listener of an earlier query.
        disposables += addressSubject
            .takeUntil(selectedAddressSubject)
            .concatWith(selectedAddressSubject)
            .switchMap {
                val query = ProductQuery(it, draftJson)
                productRepository.submitQuery(query)
                productResults
                    .filter { it.data?.meta?.query == query }
                    .doOnNext {
                        // Pushes the first product's "A-ADR" and "Z-ADR" values through
                        // updateOption. An address under "A-ADR" reaches selectedAddressSubject,
                        // which ends the takeUntil phase; the BehaviorRelay then replays that
                        // address and a fresh query is sent, now without draftJson.
                        if (it is Resource.Success && draftJson != null) {
                            draftJson = null
                            (it.data.products as List<Product>).firstOrNull()?.let { product ->
                                val options = listOfNotNull(
                                    product.allOptions?.firstOrNull { it.id == "A-ADR" } as OptionAddress?,
                                    product.allOptions?.firstOrNull { it.id == "Z-ADR" } as OptionAddress?
                                )
                                // An option without a value sends null to updateOption, which
                                // stores null in the reloader and leaves the relay alone.
                                options.forEach { opt ->
                                    updateOption(
                                        opt.id,
                                        opt.value?.let { address ->
                                            OptionValueAddress(
                                                opt.id,
                                                address
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
            }
            .subscribe()

        // Pushes each snapshot to the repository and keeps tripInfoRaw connected while init's
        // subscriptions live.
        disposables += tripInfoRaw.subscribe { productRepository.updateTripInfo(it.second) }
    }

    /**
     * Loading or empty drafts give a loading resource and errors pass their error on. A successful
     * draft asks for an estimate only when a product exists, has estimates, is AVAILABLE and the
     * destination has an address; otherwise the result is empty.
     */
    private fun submitOrder(
        a: Resource<DraftOrder>,
        options: Map<String, OptionValue>?,
        DESTINATION: RouteEndpoint
    ): Observable<out Resource<*>> {
        return when (a) {
            is Resource.LoadingResource, is Resource.EmptyResource -> Observable.just(Resource.LoadingResource<Any>())
            is Resource.ErrorResource -> Observable.just(Resource.ErrorResource<Any>(null, a.error))
            is Resource.Success -> {
                val product = a.data.product
                if (product != null && product.priceEstimateAvailable
                    && DESTINATION.address != null && product.mode == OrderMode.AVAILABLE
                ) {
                    // request estimate merged data
                    val allOptions = product.allOptions ?: emptySequence()
                    val selection = options?.values?.toList() ?: emptyList()
                    // Defaults converted from the product's options come first and the selection
                    // after, so associateByTo keeps the selection for a shared id: a default and a
                    // selection both under "A-TERMIN" leave only the selection.
                    val newOrder = allOptions.mapNotNull(OptionValueConverter.INSTANCE::toOptionValue) + selection
                    val mergedOptions = newOrder.associateByTo(HashMap()) { it.id }
                    // Values follow the product's option order, and ids present only in the
                    // selection are dropped.
                    val withData = NewOrder(a.data.selectedProduct, allOptions.mapNotNull { mergedOptions[it.id] }.toList())
                    apiService.estimateDistance(a.data.selectedProduct, JsonQuery.of(NewOrder::class.java, withData))
                        .observeOn(AndroidSchedulers.mainThread()).withLoadingAndError()
                } else {
                    Observable.just<Resource<*>>(Resource.EmptyResource<Any>())
                }
            }
        }
    }

    /**
     * showRoute is false when either endpoint is a StationEndpoint; "A-TERMIN" gives a time only
     * when it holds a date-time value, otherwise null.
     */
    private fun createTripPoints(a: Resource<DraftOrder>): Pair<Resource<DraftOrder>, OrderSnapshot> {
        val product = a.data?.product
        val options = a.data?.selectionsMap()
        val DEPARTURE = resolveAddressOption(product, options, "A-ADR", "A-HST")
        val DESTINATION = resolveAddressOption(product, options, "Z-ADR", "Z-HST")
        val time = (options?.get("A-TERMIN") as? OptionValueLocalDateTime)?.value
        val showRoute =
            DEPARTURE !is RouteEndpoint.StationEndpoint && DESTINATION !is RouteEndpoint.StationEndpoint
        return Pair(
            a,
            OrderSnapshot(
                DEPARTURE,
                DESTINATION,
                time,
                showRoute
            )
        )
    }

    /**
     * A station option takes precedence: read-only gives a FixedEndpoint, otherwise the selected
     * or default station. For an address option, read-only is fixed; otherwise a selected address,
     * an empty selection (null) or, with no selection, the option's default address is used. Any
     * other selection type throws.
     */
    private fun resolveAddressOption(
        product: Product?,
        options: Map<String, OptionValue>?,
        address: String,
        headerType: String
    ): RouteEndpoint {
        val allOptions = product?.allOptions
        val optionAddress = allOptions?.firstOrNull { it.id == address } as OptionAddress?
        val optionStation = allOptions?.firstOrNull { it.id == headerType } as OptionStation?
        if (optionAddress != null && optionStation != null) {
            Logger.error("Product ${product?.id} has address & station!?")
        }
        return if (optionStation != null) {
            val selected = options?.get(headerType) as? OptionValueAddress
            if (optionStation.isReadonly) RouteEndpoint.FixedEndpoint(optionStation.station)
            else RouteEndpoint.StationEndpoint(selected?.value ?: optionStation.station, product?.id ?: "", optionStation)
        } else {
            if (optionAddress != null && optionAddress.isReadonly) {
                return RouteEndpoint.FixedEndpoint(optionAddress.address)
            }
            when (val selected = options?.get(address)) {
                is OptionValueAddress -> RouteEndpoint.VariableEndpoint(selected.value)
                is OptionValueEmpty -> RouteEndpoint.VariableEndpoint(null)
                null -> RouteEndpoint.VariableEndpoint(optionAddress?.address)
                else -> throw IllegalStateException("Unsupported selection type ${selected.javaClass}")
            }
        }
    }

    /**
     * Emits at once if the relay already holds an address, otherwise waits for the first one.
     */
    val firstSelectedAddress: Single<Address>
        get() = selectedAddressSubject.distinctUntilChanged().firstOrError()

    /**
     * Each estimate emission starts a route lookup between the two endpoints and follows
     * routeStream; the arrival time is used only when the draft has a product, converted from Int
     * to Long.
     */
    private fun createTripInfo(m: Pair<Resource<DraftOrder>, OrderSnapshot>): Observable<TripInfo> {
        val (a, r) = m
        val product = a.data?.product
        val options = a.data?.selectionsMap()
        val DEPARTURE = r.departure
        val DESTINATION = r.destination
        return submitOrder(a, options, DESTINATION).switchMap { order_nr ->
            val distance = routeRepository.observeRoute(DEPARTURE.address, DESTINATION.address)

            routeStream
                .map { timeToArrival ->
                    val tta = if (product != null) (timeToArrival.data as Int?)?.toLong() else null
                    TripInfo(
                        DEPARTURE,
                        DESTINATION,
                        order_nr,
                        r.time,
                        tta,
                        distance,
                        r.showRoute
                    )
                }
        }
    }

    /**
     * While loading with a known id, the result is reported as Success carrying that id, so
     * reloads keep the same id moving downstream and the poller is not rebuilt.
     */
    private fun mapProducts(): Observable<Resource<String>> = productResults.map {
        val selected = it.data?.selectedProductId
        if (it is Resource.LoadingResource && !selected.isNullOrEmpty())
            Resource.Success(selected)
        else it.withData(selected)
    }

    /** The option values chosen so far, by option id (the reloader's store). */
    @Suppress("UNCHECKED_CAST")
    private fun optionValues() = merger.optionsStream as Observable<Map<String, OptionValue>>

    /**
     * Called with 10 by routeStream and with the default 20 by vehicleRequests.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ProductQueryPoller.vehicleResults(delay: Long = 20) =
        observeWithDelay(delay) as Observable<Resource<VehiclesResult>>

    @Suppress("UNCHECKED_CAST")
    private fun DraftOrder.selectionsMap() = selections as Map<String, OptionValue>

    /**
     * Keeps the resource state but swaps its data for the product matching selectedProductId, or
     * null when none matches or the list is absent.
     */
    fun observeSelectedProduct(): Observable<Resource<Product?>> = productResults
        .map { state ->
            val products = (state.data?.products as List<Product>?) ?: emptyList()
            val selected = products.find { it.id == state.data?.selectedProductId }
            state.withData(selected)
        }

    /**
     * Waits for the first product result, returning without tracking when there is no selected
     * product or it lacks the option; "A-TEXT" also logs a second event.
     */
    private fun trackOptionChange(optionId: String) {
        val product = observeSelectedProduct().blockingFirst().data ?: return
        val option = product.allOptions.firstOrNull { it.id == optionId } ?: return
        track(AnalyticsCategory.ORDER, "ORDER_OPTION_CHANGED") {
            putString("option_id", optionId)
            putBoolean("mandatory", option.isMandatory)
            putString("type", option.type)
        }
        if (optionId == "A-TEXT") {
            track(AnalyticsCategory.ORDER, "ORDER_OPTION_MESSAGE_TO_DRIVER_CHANGED")
        }
    }

    /**
     * Replaces all stored options at once and, unlike updateOption, records no analytics per
     * option.
     */
    fun applyDraft(draft: DraftOrder) {
        merger.setOptions(draft.selections)

        (draft.selectionsMap()["A-ADR"] as? OptionValueAddress)
            ?.value?.let(selectedAddressSubject::accept)
    }

    /**
     * autoConnect streams stay connected after this; only init's subscriptions and the
     * repository's are cleared.
     */
    fun clearDisposables() {
        disposables.clear()
        productRepository.clearDisposables()
    }

    /**
     * The type comes from the stored value, then from the product's option definition, and falls
     * back to an empty string.
     */
    fun resetOption(optionId: String) {
        val type = optionValues().blockingFirst()[optionId]?.type
            ?: observeSelectedProduct().blockingFirst().data?.allOptions
                ?.find { it.id == optionId }?.type
            ?: ""
        updateOption(optionId, OptionValueEmpty(optionId, type))
    }

    fun selectAddress(address: Address) = addressSubject.accept(address)

    /**
     * draftJson must be set before the address is accepted, because init reads it while building
     * the query for that address.
     */
    fun restoreDraft(address: Address, json: String, selectProductId: String?) {
        draftJson = json
        addressSubject.accept(address)
        selectProductId?.let(::selectProduct)
    }

    fun selectProduct(id: String) = productRepository.updateProductId(id)

    fun clearSelection() = productRepository.refresh()

    /**
     * Uses the current or next draft; a draft without data completes without calling the backend.
     */
    fun submitDraft(): Completable {
        return draftStream
            .firstElement()
            .flatMapCompletable {
                val data = it.data
                if (data == null) {
                    Completable.complete()
                } else {
                    apiService.updateOrderSettings(
                        NewOrder(
                            data.selectedProduct,
                            data.selectionsMap().values.toList()
                        )
                    )
                }
            }
    }

    fun refresh() {
        refreshSignal.accept(Unit)
    }

    /**
     * Tracking runs before storing, and an "A-ADR" address also moves to selectedAddressSubject,
     * which sends a new product query.
     */
    fun updateOption(key: String, value: OptionValue?) {
        Logger.verbose("Update $key: $value")
        trackOptionChange(key)
        merger.setOption(key, value)
        if (key == "A-ADR") {
            (value as? OptionValueAddress)?.value?.let(selectedAddressSubject::accept)
        }
    }

    /**
     * A null uri is passed on as Uri.EMPTY.
     */
    fun resolveDeepLink(uri: Uri?, currentLocation: Uri?): ResolvedUri =
        deepLinkResolver.parseDeepLink(uri ?: Uri.EMPTY, currentLocation)

    /**
     * Refreshes the reloader, clears the selected product id with an empty string and refreshes
     * the product list.
     */
    fun resetAll() {
        merger.refresh()
        productRepository.updateProductId("")
        productRepository.refresh()
    }
}
