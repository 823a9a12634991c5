package eu.syrelio.features.payment.addpaymentmethod.customercard;

import androidx.lifecycle.M_2;

import app.payment3.CardViewModelFactory;
import inject.CacheFactory;
import inject.ProviderWrapper;

/**
 * Builds CustomerCardViewModel instances by delegating to CardViewModelFactory for the given
 * owner.
 */
public final class CustomerCardFactory implements CustomerCardViewModel.CustomerCardCallbacks {

    private final CardViewModelFactory factory;

    CustomerCardFactory(CardViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public CustomerCardViewModel create(M_2 owner) {
        return factory.provide(owner);
    }

    /**
     * Wrapped so callers receive a CacheFactory instead of this class.
     */
    public static CacheFactory create(CardViewModelFactory factory) {
        return ProviderWrapper.wrap(new CustomerCardFactory(factory));
    }

}
