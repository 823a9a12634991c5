/*
 * Builds a new order from a product and the user's option selections, checks the product's
 * conditions, and sends it to the backend. placeOrder fills every option with a value, stores the
 * A-ADR and Z-ADR addresses as recent locations, and attaches a recent attribution code. The
 * returned Observable runs ConditionValidator first and calls the API only if that completes. Each
 * created order is tracked for analytics, then either logged as a pre-order or followed by a
 * notification permission request.
 */
package app.maps

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.analytics.OrderAnalytics
import app.attribution.AttributionManager
import results.BaseActivity
import app.core.ServiceHelper
import app.core.ServiceMapping
import app.network.BackendApi
import app.notify.permission.NotificationPermissionRequester
import app.payment.OrderOptionUtils
import app.resource.Resource
import app.resource.withLoadingAndError
import app.util.FreshnessChecker
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.features.maps.address.RecentLocationStore
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.mandatory.ScheduleTimes
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OrderSubmitter(
    private val apiService: BackendApi,
    private val attributionManager: AttributionManager,
    private val validateConditions: ConditionValidator,
    private val saveRecentLocationUseCase: RecentLocationStore,
    private val notificationPermissionManager: NotificationPermissionRequester,
    private val activity: BaseActivity,
    private val servicesHelper: ServiceHelper
) {
    /**
     * The product plus the chosen values keyed by option id.
     */
    data class OrderData(val product: Product, val selections: Map<String, OptionValue>)

    companion object {
        private val verifiedStatuses = listOf(
            UserStatus.PHONE_NUMBER_VERIFIED,
            UserStatus.EMAIL_VERIFIED,
            UserStatus.COMPLETE_PROFILE
        )

        /**
         * Picks the value to send for one option: the user's selection, else the converter's
         * default. A date option still without a value (null or OptionValueEmpty) gets the
         * earliest time from ScheduleTimes; other options may yield null.
         */
        private fun ProductOption<*>.getSelectionOrDefaultValue(selectedValues: Map<String, OptionValue>): OptionValue? {
            val selectedValue = selectedValues[this.id]
            val selectedOrDefaultValue = selectedValue ?: OptionValueConverter.INSTANCE.toOptionValue(this)
            return when {
                this is OptionDate && (selectedOrDefaultValue == null || selectedOrDefaultValue is OptionValueEmpty) ->
                    OptionValueLocalDateTime(this.id, this.type, ScheduleTimes.getEarliestTime(this))
                else ->
                    selectedOrDefaultValue
            }
        }

        private fun buildOptions(product: Product, selectedValues: Map<String, OptionValue>): List<OptionValue?> {
            return product.allOptions.map { option ->
                option.getSelectionOrDefaultValue(selectedValues)
            }.toList()
        }
    }

    private fun processOrder(order: Order) {
        OrderAnalytics.trackOrderCreated(Analytics.INSTANCE, OrderAddressExtractor.extractAddress(order))
        // Pre-orders only log an event; other orders ask for notification permission, ignoring
        // errors from that request.
        if (order.orderStatus === OrderStatus.PRE_ORDERED) {
            Analytics.trackEvent(AnalyticsCategory.ORDER, "ORDER_IS_PREORDER")
        } else {
            this.notificationPermissionManager.requestPermission(this.activity).onErrorComplete().subscribe()
        }
    }

    fun placeOrderData(orderData: OrderData): Observable<Resource<Order>> {
        return placeOrder(orderData)
    }

    fun placeOrder(parameter: OrderData): Observable<Resource<Order>> {
        val product = parameter.product
        val selections = parameter.selections
        // Options and saved addresses are computed when placeOrder is called, not on subscription,
        // so recent locations are stored even if the condition check later fails.
        val options = buildOptions(product, selections)
        val attributionCode = getAttributionCode()
        // Nulls are dropped here; saveRecentAddresses still gets the unfiltered list.
        val order = NewOrder(product.id, options.filterNotNull(), attributionCode)
        saveRecentAddresses(options)
        // sendOrder runs now only to build its Observable; andThen subscribes to it after
        // checkProduct completes, and a condition error ends the stream without subscribing to the
        // request.
        return validateConditions.checkProduct(product)
            .andThen(sendOrder(order))
    }

    private fun getAttributionCode(): String? {
        // With no attribution, no code is sent and no event is tracked.
        val attribution = attributionManager.attribution ?: return null
        Analytics.trackEventWithLabel(AnalyticsCategory.ORDER, "ORDER_ATTRIBUTION", attribution.code)
        // The event is tracked even for stale codes, but the code goes into the order only when
        // FreshnessChecker.isFresh accepts its timestamp against 5 minutes (300000 ms).
        return if (FreshnessChecker.isFresh(attribution.timestamp, TimeUnit.MINUTES.toMillis(5))) {
            attribution.code
        } else {
            null
        }
    }

    private fun saveRecentAddresses(selectedOptions: List<OptionValue?>) {
        // Saves the A-ADR and Z-ADR values only when they are address values; null entries (options
        // without a value) are passed over.
        val addressA = selectedOptions.find { it?.id == "A-ADR" } as? OptionValueAddress
        val addressZ = selectedOptions.find { it?.id == "Z-ADR" } as? OptionValueAddress
        addressA?.value?.let { saveRecentLocationUseCase.saveRecentLocation(it) }
        addressZ?.value?.let { saveRecentLocationUseCase.saveRecentLocation(it) }
    }

    private fun sendOrder(order: NewOrder): Observable<Resource<Order>> {
        return apiService.createOrder(order)
            .map { orderResponse: Order ->
                if (ServiceMapping.isNotHms(servicesHelper)) {
                    orderResponse
                } else {
                    OrderOptionUtils.filterOrderOptions(orderResponse)
                }
            }
            .doOnNext { orderResponse -> processOrder(orderResponse) }
            .withLoadingAndError()
    }
}
