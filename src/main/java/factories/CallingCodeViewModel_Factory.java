package factories;

import androidx.lifecycle.SavedStateHandle;

import app.callingcode.CallingCodeRepository;

import eu.syrelio.features.profile.confirmphonenumber.CallingCodeViewModel;

import javax.inject.Provider;

/**
 * Builds the phone confirmation screen's CallingCodeViewModel from the screen's saved state and
 * the calling code repository (read from its provider on each call).
 */
public final class CallingCodeViewModel_Factory {
    private final Provider<CallingCodeRepository> callingCodeRepositoryProvider;

    public CallingCodeViewModel_Factory(Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
        this.callingCodeRepositoryProvider = callingCodeRepositoryProvider;
    }

    public static CallingCodeViewModel_Factory create(Provider<CallingCodeRepository> callingCodeRepositoryProvider) {
        return new CallingCodeViewModel_Factory(callingCodeRepositoryProvider);
    }

    public CallingCodeViewModel get(SavedStateHandle savedStateHandle) {
        return new CallingCodeViewModel(callingCodeRepositoryProvider.get(), savedStateHandle);
    }
}
