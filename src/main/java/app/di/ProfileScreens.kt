package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The injectors and view models of the profile, account and sign-in screens; part of [ApplicationComponent], whose objects
 * they take inside the injectors (the component is still being built while this class is).
 */
internal class ProfileScreens(private val component: ApplicationComponent) {
    val injectors: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        // The profile: its calling-code view model is built from the screen's saved state.
        injectorOf<eu.syrelio.features.profile.overview.ProfileActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.viewModelsSupplierFactory = component.activityViewModels()
            activity.viewModelFactory = object : eu.syrelio.features.profile.overview.CallingCodeViewModel.CallingCodeViewModelCallbacks {
                override fun create(savedStateHandle: SavedStateHandle): ViewModel =
                    eu.syrelio.features.profile.overview.CallingCodeViewModel(component.callingCodeRepository, savedStateHandle)
            }
        },
        // The phone number confirmation: its calling-code view model is built from the screen's saved state.
        injectorOf<eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.viewModelsSupplierFactory = component.activityViewModels()
            eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberInjector.injectViewModelFactory(
                activity,
                eu.syrelio.features.profile.confirmphonenumber.PresenterFactoryImpl.create(
                    factories.CallingCodeViewModel_Factory.create(Provider { component.callingCodeRepository })
                ).get() as eu.syrelio.features.profile.confirmphonenumber.CallingCodeViewModel.CallingCodeViewModelScope
            )
        },
        injectorOf<eu.syrelio.features.profile.paymentaddress.PaymentAddressActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.profile.deleteaccount.DeleteAccountActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.login.password.set.SetPasswordActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.settings.locale.ChangeLocaleActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
        },
        injectorOf<eu.syrelio.features.tdmigrationdebug.TdMigrationDebugActivity> { activity ->
            activity.supportFragmentInjector = component.dispatchingInjector
            activity.viewModelsSupplierFactory = component.activityViewModels()
        }
    )

    val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>(
        // The migration debug screen's: the data files of the former app.
        app.migration.datafiles.MigrationViewModel::class.java to { _ ->
            app.migration.datafiles.DataFileMigratorFactory.newInstance(component.dataFileLocator, component.context)
        }
    )
}
