/*
 * Creates customer card view models on demand. Every provide call fetches a BackendApi from the
 * provider again and returns a new CustomerCardViewModel, while newInstance takes both
 * dependencies directly.
 */
package app.payment3;

import androidx.lifecycle.SavedStateHandle;

import app.network.BackendApi;

import eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardViewModel;
import javax.inject.Provider;

/**
 * Builds a CustomerCardViewModel from the SavedStateHandle the caller supplies and a BackendApi taken from the
 * provider.
 */
public final class CardViewModelFactory {
    private final Provider backendApiProvider;

    public CardViewModelFactory(Provider backendApiProvider) {
        this.backendApiProvider = backendApiProvider;
    }

    public static CardViewModelFactory create(Provider backendApiProvider) {
        return new CardViewModelFactory(backendApiProvider);
    }

    public static CustomerCardViewModel newInstance(SavedStateHandle m2, BackendApi backendApi) {
        return new CustomerCardViewModel(m2, backendApi);
    }

    /**
     * m2 comes from the caller rather than the provider, so each caller passes its own saved
     * state.
     */
    public CustomerCardViewModel provide(SavedStateHandle m2) {
        return newInstance(m2, (BackendApi) this.backendApiProvider.get());
    }
}
