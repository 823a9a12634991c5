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
    val injectors: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf()

    val viewModelCreators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel> = mapOf()
}
