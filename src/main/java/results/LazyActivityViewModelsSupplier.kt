package results

import androidx.lifecycle.ViewModel
import savedstate.SavedStateViewModelAssistedFactory
import viewmodels.ActivityViewModelsSupplier

/**
 * An activity's view model supplier made on first use, so the activity's injected factory is read
 * only when a view model is asked for, not when the activity is built. Every later call goes to
 * that same supplier.
 */
class LazyActivityViewModelsSupplier(create: () -> ActivityViewModelsSupplier) : ActivityViewModelsSupplier {
    private val delegate by lazy(create)

    override fun provideViewModel(vmClass: Class<*>): ViewModel = delegate.provideViewModel(vmClass)

    override fun provideSavedStateViewModel(
        vmClass: Class<*>,
        savedStateViewModelAssistedFactory: SavedStateViewModelAssistedFactory
    ): ViewModel = delegate.provideSavedStateViewModel(vmClass, savedStateViewModelAssistedFactory)
}
