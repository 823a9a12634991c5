package injection;

import eu.syrelio.api.adapter.AddressAdapter;

import db.a_2;
import j7.s_2;
import q7.e_2;
import q7.h_2;

/**
 * Provides the moshi instance extended with the {@link AddressAdapter}.
 */
public final class MoshiProvider implements e_2 {
    /**
     * Wraps a base moshi instance; the result is a new instance with AddressAdapter added, and the
     * base instance is left as it was.
     */
    private final AppModule module;
    private final a_2 moshiProvider;
    private final a_2 addressAdapterProvider;

    public MoshiProvider(AppModule module, a_2 moshiProvider, a_2 addressAdapterProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.addressAdapterProvider = addressAdapterProvider;
    }

    public static MoshiProvider create(AppModule module, a_2 moshiProvider, a_2 addressAdapterProvider) {
        return new MoshiProvider(module, moshiProvider, addressAdapterProvider);
    }

    /**
     * Static entry point that builds the extended moshi from resolved inputs.
     */
    public static s_2 provideMoshi(AppModule module, s_2 moshi, AddressAdapter addressAdapter) {
        return (s_2) h_2.f(module.provideMoshi(moshi, addressAdapter));
    }

    @Override
    public s_2 get() {
        // Both inputs are resolved on every call, so each get() builds a new moshi instance.
        return provideMoshi(module, (s_2) moshiProvider.get(), (AddressAdapter) addressAdapterProvider.get());
    }
}
