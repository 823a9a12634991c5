/*
 * Creates CallingCodeViewModel instances, taking the CallingCodeRepository from an injected
 * provider and the SavedStateHandle from each caller.
 */
package app.signup;

import androidx.lifecycle.SavedStateHandle;

import app.callingcode.CallingCodeRepository;

import eu.syrelio.features.login.signin.CallingCodeViewModel;

import javax.inject.Provider;

public final class SignInViewModelFactory {
    private final Provider provider;

    public SignInViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static SignInViewModelFactory of(Provider provider) {
        return new SignInViewModelFactory(provider);
    }

    public static CallingCodeViewModel newViewModel(CallingCodeRepository callingCodeRepository, SavedStateHandle savedStateHandle) {
        return new CallingCodeViewModel(callingCodeRepository, savedStateHandle);
    }

    public CallingCodeViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Resolves the repository on every call; a provider that yields another type throws
        // ClassCastException at the cast.
        return newViewModel((CallingCodeRepository) provider.get(), savedStateHandle);
    }
}
