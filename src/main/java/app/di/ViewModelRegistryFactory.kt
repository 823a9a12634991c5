package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates view models from the providers registered for their classes; a class without one is
 * refused.
 */
class ViewModelRegistryFactory(
    private val providers: Map<Class<out ViewModel>, Provider<out ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No view model registered for ${modelClass.name}")
        return modelClass.cast(provider.get())!!
    }
}
