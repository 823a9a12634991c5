/*
 * Collects, for the payment and business screens, one injector per screen class and an empty set
 * of view model creators. Each injector lambda reads the per-account backend, event bus and user
 * id from userManager.getComponent() when it runs. It reads shared objects, such as the database's
 * primaryDao and serviceHelper, from the component.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The injectors and view models of the payment and business screens; part of [ApplicationComponent], whose objects
 * they take inside the injectors (the component is still being built while this class is).
 */
internal class PaymentScreens(private val component: ApplicationComponent) {
    /**
     * Each entry pairs a screen class with the injector that injectorOf builds from its lambda.
     * Screens that only get supportFragmentInjector have no other objects set here.
     */
    val injectors: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        injectorOf<eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        // The list of the payment method types to add: the signed-in account's backend and payment methods.
        injectorOf<eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragment> { fragment ->
            val user = component.userManager.getComponent()
            // The fragment gets the component's shared supplier factory, not a new one per screen.
            fragment.viewModelsSupplierFactory = component.fragmentViewModelsSupplierFactory
            // setApi receives the account's backend.
            eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragmentInjector.setApi(fragment, user.apiService)
            // setSettlementRepository receives the account's event bus.
            eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragmentInjector.setSettlementRepository(
                fragment,
                user.eventBus
            )
            // setPaymentRepository receives a new PaymentSettlementRepository over the same
            // backend as setApi.
            eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragmentInjector.setPaymentRepository(
                fragment,
                settlement.PaymentSettlementRepository(user.apiService)
            )
            // setPaymentService receives the component's shared serviceHelper.
            eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListFragmentInjector.setPaymentService(
                fragment,
                component.serviceHelper
            )
        },
        injectorOf<eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        // The card input's view model: built from the screen's saved state with the signed-in account's backend.
        injectorOf<eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardInputActivity> { activity ->
            val user = component.userManager.getComponent()
            // The activity gets the component's shared dispatching injector for its fragments.
            activity.supportFragmentInjector = component.dispatchingInjector
            // activityViewModels() is called on each injection.
            activity.viewModelsSupplierFactory = component.activityViewModels()
            // Provider { user.apiService } captures the account fetched when this activity is
            // injected. If another account signs in later, it still returns the first account's
            // backend. HistoryDetailFragment's provider, by contrast, calls getComponent() on each
            // get(). The cast throws ClassCastException if the factory's get() returns another
            // type.
            eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardBinder.bindCallbacks(
                activity,
                eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardFactory.create(
                    app.payment3.CardViewModelFactory.create(Provider { user.apiService })
                ).get() as eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardViewModel.CustomerCardCallbacks
            )
        },
        injectorOf<eu.syrelio.features.payment.addpaymentmethod.customercard.QrCodeScannerActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.payment.paying.PayingActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        // The signed-in account's cost centers: its backend and the stored ones, under its user id.
        injectorOf<eu.syrelio.features.business.CostCenterSelectionActivity> { activity ->
            val user = component.userManager.getComponent()
            // The activity gets the component's shared dispatching injector.
            activity.supportFragmentInjector = component.dispatchingInjector
            // injectRouter receives the account's backend.
            eu.syrelio.features.business.CostCenterSelectionActivityInjector.injectRouter(activity, user.apiService)
            // injectPresenter receives the app database's primaryDao, which does not depend on the
            // account.
            eu.syrelio.features.business.CostCenterSelectionActivityInjector.injectPresenter(activity, component.database.primaryDao)
            // injectTitle receives the account's user id.
            eu.syrelio.features.business.CostCenterSelectionActivityInjector.injectTitle(activity, user.userId)
        },
        injectorOf<eu.syrelio.features.business.CostCenterCreationActivity> { activity ->
            val user = component.userManager.getComponent()
            // The creation screen gets the same three values as the selection screen, set in a
            // different order.
            activity.supportFragmentInjector = component.dispatchingInjector
            // injectTitle receives the account's user id.
            eu.syrelio.features.business.CostCenterCreationActivityInjector.injectTitle(activity, user.userId)
            // injectRouter receives the account's backend.
            eu.syrelio.features.business.CostCenterCreationActivityInjector.injectRouter(activity, user.apiService)
            // injectPresenter receives the shared primaryDao.
            eu.syrelio.features.business.CostCenterCreationActivityInjector.injectPresenter(activity, component.database.primaryDao)
        }
    )

    /**
     * This map contributes no creators. A view model of these screens that reaches
     * ViewModelRegistryFactory needs an entry in another map, or the factory throws
     * IllegalArgumentException.
     */
    val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf()
}
