/*
 * Adapts a CardViewModelFactory to CustomerCardCallbacks: create(SavedStateHandle) delegates to
 * the factory's provide, and the static create wraps a new instance in an InstanceFactory so
 * injection code gets a Provider.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard;

import androidx.lifecycle.SavedStateHandle;

import app.payment3.CardViewModelFactory;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class CustomerCardFactory implements CustomerCardViewModel.CustomerCardCallbacks {

    private final CardViewModelFactory factory;

    /**
     * Package-private; outside code obtains it through the static create.
     */
    CustomerCardFactory(CardViewModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public CustomerCardViewModel create(SavedStateHandle owner) {
        return factory.provide(owner);
    }

    /**
     * Wrapped so callers receive a Provider instead of this class.
     */
    public static Provider create(CardViewModelFactory factory) {
        return InstanceFactory.create(new CustomerCardFactory(factory));
    }

}
