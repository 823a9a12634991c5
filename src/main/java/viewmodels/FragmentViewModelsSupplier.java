package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import savedstate.SavedStateViewModelAssistedFactory;

/**
 * Hands a fragment its view models: its own, its activity's (shared by the activity's fragments)
 * and its root fragment's (shared by the fragments nested in it).
 */
public interface FragmentViewModelsSupplier {
    ViewModel provideViewModel(Class vmClass);

    ViewModel provideSavedStateViewModel(Class vmClass, SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory);

    ViewModel provideActivityViewModel(Class vmClass);

    ViewModel provideFragmentViewModel(Class vmClass);

    /** The same as provideViewModel. */
    default ViewModel get(Class vmClass) {
        return provideViewModel(vmClass);
    }

    /** Builds the supplier of one fragment. */
    interface Factory {
        FragmentViewModelsSupplier create(Fragment fragment);
    }
}
