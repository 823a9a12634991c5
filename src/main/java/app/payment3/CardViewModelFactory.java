package app.payment3;

import androidx.lifecycle.M_2;

import app.network.BackendApi;

import eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardViewModel;

/**
 * Builds a CustomerCardViewModel from the M_2 the caller supplies and a BackendApi taken from the
 * provider.
 */
public final class CardViewModelFactory {
    private final db.a_2 backendApiProvider;

    public CardViewModelFactory(db.a_2 backendApiProvider) {
        this.backendApiProvider = backendApiProvider;
    }

    public static CardViewModelFactory create(db.a_2 backendApiProvider) {
        return new CardViewModelFactory(backendApiProvider);
    }

    public static CustomerCardViewModel newInstance(M_2 m2, BackendApi backendApi) {
        return new CustomerCardViewModel(m2, backendApi);
    }

    public CustomerCardViewModel provide(M_2 m2) {
        // The provider is queried on every provide call, not once at construction.
        return newInstance(m2, (BackendApi) this.backendApiProvider.get());
    }
}
