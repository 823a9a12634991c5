package adapters;

import db.a_2;

import eu.syrelio.api.adapter.AddressAdapter;

import q7.e_2;

/**
 * Supplies AddressAdapter instances built from the wrapped provider.
 */
public final class AddressAdapterProvider implements e_2 {
    private final a_2 delegate;

    public AddressAdapterProvider(a_2 provider) {
        delegate = provider;
    }

    public static AddressAdapterProvider create(a_2 provider) {
        return new AddressAdapterProvider(provider);
    }

    public static AddressAdapter createAdapter(a_2 provider) {
        return new AddressAdapter(provider);
    }

    @Override
    public AddressAdapter get() {
        // Each call builds a new AddressAdapter, so instances are never shared between callers.
        return createAdapter(delegate);
    }
}
