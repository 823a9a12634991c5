/*
 * Supplies AddressAdapter instances to Dagger through its Factory interface. It keeps the injected
 * provider and passes that same provider to every adapter it builds.
 */
package adapters;

import javax.inject.Provider;

import eu.syrelio.api.adapter.AddressAdapter;

import dagger.internal.Factory;

public final class AddressAdapterProvider implements Factory {
    private final Provider delegate;

    public AddressAdapterProvider(Provider provider) {
        delegate = provider;
    }

    public static AddressAdapterProvider create(Provider provider) {
        return new AddressAdapterProvider(provider);
    }

    public static AddressAdapter createAdapter(Provider provider) {
        return new AddressAdapter(provider);
    }

    @Override
    public AddressAdapter get() {
        // Each call builds a new AddressAdapter from the stored provider, so no instance is cached
        // here and every injection gets its own adapter.
        return createAdapter(delegate);
    }
}
