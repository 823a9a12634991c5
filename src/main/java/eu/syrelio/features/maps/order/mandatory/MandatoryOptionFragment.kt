/*
 * Base for order steps that each edit one product option, chosen by the "id" argument. It inflates
 * a shared template (title, card, continue button) and places the subclass layout from layoutId
 * inside it. In onStart it follows the order view model's options stream and finds the option with
 * this id on the draft's product. It pairs that option with the stored selection or a converted
 * default, hands the pair to bindOption, and enables continue only when isOptionValid accepts it.
 * onViewCreated forwards layout insets and applies product colors from the view model's taxi flow.
 */
package eu.syrelio.features.maps.order.mandatory

import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.binding.MandatoryOptionTemplateBinding
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.features.maps.order.getOrderViewModel
import map.insets.observeBoundsInset as viewInsetChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import kotlin.properties.ReadOnlyProperty
import app.log.Logger
import app.maps.MapVisibility
import app.maps.StateChecker
import app.resource.Resource
import app.resource.mapResourceData
import app.theme.ColorApplier
import app.theme.ProductColors
import app.delegate.bindingFrom
import app.delegate.createBindingInflater
import eu.syrelio.viewmodels.suppliers.getActivityViewModel

abstract class MandatoryOptionFragment : OrderPartFragment(), StateChecker {

    /**
     * Set from the arguments in onCreate. Any access before that throws, since it is lateinit.
     */
    protected lateinit var id: String
    protected val orderViewModel: OrderViewModel by lazy(this::getOrderViewModel)

    /**
     * Holds the latest colors from the taxi flow. It keeps the defaults until the first emission.
     */
    protected var colors = ProductColors.TimeWindowDefaults.defaults()

    /**
     * Called with every loaded pair, and with any data that a loading state carries, so subclasses
     * render their views here.
     */
    protected abstract fun bindOption(option: Pair<ProductOption<*>, OptionValue?>)

    /** The layout of the option itself, inflated into the template; ID_NULL for none. */
    override val layoutId: Int
        get() = ResourcesCompat.ID_NULL

    /**
     * The inflater and the binding delegate share one template binding, which is usable only after
     * onCreateView.
     */
    private val bindingInflater = createBindingInflater(this, MandatoryOptionTemplateBinding::inflate)
    private val binding: MandatoryOptionTemplateBinding by bindingFrom(bindingInflater)

    override val sheetState: MapVisibility get() = MapVisibility.VISIBLE_BLOCKING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the fragment was created without an "id" argument.
        id = arguments?.getString("id") ?: throw IllegalStateException()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = bindingInflater.inflate(inflater, container)
        val insertionPoint = binding.optionLayout
        // Attaches the subclass layout directly to optionLayout. This is skipped for the default
        // ID_NULL.
        layoutId.takeIf { it != ResourcesCompat.ID_NULL }?.let { layoutId ->
            inflater.inflate(layoutId, insertionPoint, true)
        }
        return binding.root
    }

    /**
     * Records a back-press event labelled with the option id and returns false in every case.
     */
    override fun isReady(): Boolean {
        Analytics.trackEventWithLabel(
            AnalyticsCategory.MANDATORY_OPTION,
            "BACK_PRESSED",
            id
        )

        return false
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        viewModels.getActivityViewModel<MapCenteringViewModel>()
            .requestCentering(true, true)

        // Subscribes again on each onStart and is held in stopDisposables.
        stopDisposables += orderViewModel
            .getOptionsChanges()
            .mapResourceData { draft ->
                draft.products.data
                    ?.takeUnless { (it as List<*>).isEmpty() }
                    ?.let {
                        // Prefers the draft's chosen product and otherwise falls back to the first
                        // product in the list.
                        val product = draft.product ?: (draft.products.data as List<Product>).first()
                        product.allOptions
                            .first { it.id == id }
                            .let {
                                val defaultValue = OptionValueConverter.INSTANCE.toOptionValue(it)
                                // If no selection is stored under the option id, the pair gets the
                                // converter's default value for that option.
                                it to ((draft.selections[it.id] as OptionValue?) ?: defaultValue)
                            }
                    }
            }
            .doOnNext { resourceEvent ->
                resourceEvent.data?.let { (option, _) ->
                    binding.title.text = option.title
                }
            }
            .subscribe({ resourceEvent ->
                when (resourceEvent) {
                    is Resource.Success -> {
                        // Only a Success event can enable continue. Other non-error states disable
                        // it but still bind cached data.
                        binding.actionContinue.isEnabled = isOptionValid(resourceEvent.data)
                        bindOption(resourceEvent.data)
                    }
                    is Resource.ErrorResource -> showError(resourceEvent.error)
                    else -> {
                        binding.actionContinue.isEnabled = false
                        resourceEvent.data?.let { bindOption(it) }
                    }
                }
            }, ::showError)
    }

    /**
     * Wraps the failure in an exception naming the option id, logs it and records it with
     * Crashlytics, then asks the view model to refresh on the UI thread.
     */
    private fun showError(throwable: Throwable) {
        val exception = IllegalStateException(
            "Option for id $id could not be loaded",
            throwable
        )
        Logger.logThrowable(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)

        requireActivity().runOnUiThread { retryLoad() }
    }

    /**
     * A non-mandatory option is always valid. A mandatory one needs a value that is neither null
     * nor OptionValueEmpty.
     */
    protected open fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val (option, optionValue) = data
        return !option.isMandatory || optionValue != null && optionValue !is OptionValueEmpty
    }

    private fun retryLoad() {
        orderViewModel.refreshRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionContinue.setOnClickListener { onContinue() }
        // Repeated inset values are dropped before they are forwarded to insetsRelay.
        viewDisposables += viewInsetChanges(4, binding.card)
            .distinctUntilChanged()
            .subscribe {
                insetsRelay.accept(it)
            }

        // Observed on the main thread because the handler touches views. Each emission replaces
        // colors, restyles continue and calls onColorsChanged.
        viewDisposables += orderViewModel.getTaxiFlow()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it: ProductColors ->
                colors = it
                ColorApplier.applyColors(binding.actionContinue, it)
                onColorsChanged(it)
            }
    }

    /**
     * Hook for subclasses to restyle their own views. Empty by default.
     */
    protected open fun onColorsChanged(colors: ProductColors) {
    }

    /**
     * By default this only puts the order view model into its loading state.
     */
    protected open fun onContinue() {
        orderViewModel.setLoading()
    }

    companion object {
        @JvmStatic
        protected fun <T : ViewBinding> bindOptionView(bindFunction: (View) -> T): ReadOnlyProperty<MandatoryOptionFragment, T> =
            MandatoryOptionBindingDelegate(bindFunction) as ReadOnlyProperty<MandatoryOptionFragment, T>
    }
}
