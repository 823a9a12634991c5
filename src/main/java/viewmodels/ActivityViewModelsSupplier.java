package viewmodels;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

import savedstate.SavedStateViewModelAssistedFactory;

/**
 * Hands an activity its view models, kept in the activity's view model store.
 */
public interface ActivityViewModelsSupplier {
    ViewModel provideViewModel(Class vmClass);

    ViewModel provideSavedStateViewModel(Class vmClass, SavedStateViewModelAssistedFactory savedStateViewModelAssistedFactory);

    /** Builds the supplier of one activity. */
    interface Factory {
        ActivityViewModelsSupplier createComponent(ComponentActivity activity);
    }
}
