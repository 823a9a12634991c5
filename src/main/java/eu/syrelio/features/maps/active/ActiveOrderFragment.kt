package eu.syrelio.features.maps.active

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import databinding.IncludeErrorProductsBinding
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.features.maps.MapWarning
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import java.time.Duration
import kotlin.math.max
import app.log.Logger
import app.resource.Resource
import app.resource.dataValues

class ActiveOrderFragment {
    private object OrderStatusSelector : (OrderState2) -> OrderStatus? {
        /**
         * Throws if the order resource holds no data, since the order is read with !!.
         */
        override fun invoke(state: OrderState2) = state.order.data!!.orderStatus
    }

    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.logThrowable(throwable)
        }
    }

    private object FlagChecker : (OrderState2) -> Boolean {
        override fun invoke(state: OrderState2): Boolean {
            return state.exceedsSeconds(10)
        }
    }

    private class ProductOptionSubmitter(private val fragment: ActiveOrderFragment) :
            (ProductOption<*>) -> SingleSource<Pair<ProductOption<*>, Order>> {

        private object OrderAccessor : (OrderState2) -> Resource<Order?> {
            override fun invoke(state: OrderState2): Resource<Order?> {
                return state.order
            }
        }

        private class ProductOptionMapper(private val option: ProductOption<*>) :
                (Order) -> Pair<ProductOption<*>, Order> {
            override fun invoke(order: Order): Pair<ProductOption<*>, Order> {
                return option to order
            }
        }

        /**
         * Pairs the chosen option with an order from the view model's order resources, so later
         * steps get both together.
         */
        override fun invoke(option: ProductOption<*>): SingleSource<Pair<ProductOption<*>, Order>> {
            return fragment.getMapViewModel().orderResources
                    .map(OrderAccessor)
                    .dataValues()
                    .firstOrError()
                    .map(ProductOptionMapper(option))
        }

    }

    class MissingDestinationTracker : (Any) -> Unit {
        override fun invoke(item: Any) {
            // Throws if the item is not an OrderState2 or if its order has no data.
            if ((item as OrderState2).order.data!!.destinationAddress == null) {
                Analytics.trackEvent(
                        AnalyticsCategory.ACTIVE_ORDER,
                        "DRIVE_WITHOUT_DESTINATION"
                )
            }
        }

    }

    private object ErrorProductsBinder : (View) -> IncludeErrorProductsBinding {
        override fun invoke(view: View): IncludeErrorProductsBinding {
            return IncludeErrorProductsBinding.bind(view)
        }
    }

    private object ClickListenerBinder : (IncludeErrorProductsBinding) -> Unit {
        override fun invoke(binding: IncludeErrorProductsBinding) {
            // Empty listener: clicks on the button are taken and ignored
            binding.button.setOnClickListener {
            }
        }
    }

    private object HasOrderPredicate : (OrderState2) -> Boolean {
        override fun invoke(state: OrderState2): Boolean {
            return state.order.data != null
        }
    }

    private object ErrorStatePredicate : (OrderState2) -> Boolean {
        override fun invoke(state: OrderState2): Boolean {
            return state.order is Resource.GeocodingSuccess
        }
    }

    private object OrderTimerSource : (OrderState2) -> ObservableSource<MapWarning> {
        /**
         * Every error, including one from the timeout, becomes StatusWarning instead of ending the
         * stream.
         */
        private object ErrorStateMapper : (Throwable) -> MapWarning {
            override fun invoke(throwable: Throwable): MapWarning {
                return MapWarning.StatusWarning
            }
        }

        override fun invoke(order: OrderState2): ObservableSource<MapWarning> {
            // Four poll intervals, defaulting to a 5 second interval: 8 gives 32 seconds and no
            // interval gives 20.
            val pollSeconds = 4L * (order.order.data?.pollIntervalSeconds ?: 5)
            val maxTimeout = 20L

            // At least 20 seconds or four poll intervals, minus the time already elapsed
            val timeout = Duration.ofSeconds(max(maxTimeout, pollSeconds))
                    .minus(order.elapsed)

            // NoWarning is emitted first, so the warning starts cleared until the stream errors.
            return Observable.never<MapWarning>()
                    .startWith(MapWarning.NoWarning)
                    .withTimeout(timeout)
                    .onErrorReturn(ErrorStateMapper)
        }

    }

    // Returns the parent view, or null once the anchor is reached
    private class ParentViewFinder(private val anchor: View): (View) -> View? {

        override fun invoke(view: View): View? {
            // Throws if the view has no parent, and fails on the cast if the walk passes the view
            // root without meeting the anchor.
            val parent = view.parent!!
            return if (anchor == parent) null else parent as View
        }
    }

    private object ViewTopGetter: (View) -> Int {

        override fun invoke(view: View): Int {
            return view.top
        }
    }

    class ServiceConnectionLogger : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Logger.info("onServiceConnected $name $service")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Logger.info("onServiceDisconnected $name")
        }
    }
}
