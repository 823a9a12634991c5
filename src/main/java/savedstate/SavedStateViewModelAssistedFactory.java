package savedstate;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds one screen's view model from the screen's saved state, for view models that keep their
 * state across process death.
 */
public interface SavedStateViewModelAssistedFactory {
    ViewModel create(SavedStateHandle savedStateHandle);
}
