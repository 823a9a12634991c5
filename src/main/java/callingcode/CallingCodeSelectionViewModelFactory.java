/*
 * Dagger factory for the picker view model. get() pulls a repository from the provider and builds
 * a new view model on each call, while newInstance builds one from a repository the caller already
 * has.
 */
package callingcode;

import app.callingcode.CallingCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingCodeSelectionViewModelFactory implements Factory {
    private final Provider provider;

    public CallingCodeSelectionViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    public static CallingCodeSelectionViewModelFactory create(Provider provider) {
        return new CallingCodeSelectionViewModelFactory(provider);
    }

    public static CallingCodeSelectionViewModel newInstance(CallingCodeRepository callingCodeRepository) {
        return new CallingCodeSelectionViewModel(callingCodeRepository);
    }

    @Override
    public CallingCodeSelectionViewModel get() {
        return newInstance((CallingCodeRepository) this.provider.get());
    }
}
