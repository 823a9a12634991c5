package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates view models from the creators registered for their classes; a class without one is
 * refused. Each creator gets the SavedStateHandle of the activity or fragment that asks for the
 * view model.
 */
class ViewModelRegistryFactory(
    private val creators: Map<Class<out ViewModel>, (SavedStateHandle) -> ViewModel>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No view model registered for ${modelClass.name}")
        return modelClass.cast(creator(extras.createSavedStateHandle()))!!
    }
}
