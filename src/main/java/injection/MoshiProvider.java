/*
 * Dagger factory that yields the app's Moshi. get resolves the base Moshi and the AddressAdapter
 * from their providers and passes them to AppModule.provideMoshi, which returns a new Moshi with
 * the address adapter added.
 */
package injection;

import eu.syrelio.api.adapter.AddressAdapter;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the moshi instance extended with the {@link AddressAdapter}.
 */
public final class MoshiProvider implements Factory {
    private final AppModule module;
    private final Provider moshiProvider;
    private final Provider addressAdapterProvider;

    public MoshiProvider(AppModule module, Provider moshiProvider, Provider addressAdapterProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
        this.addressAdapterProvider = addressAdapterProvider;
    }

    public static MoshiProvider create(AppModule module, Provider moshiProvider, Provider addressAdapterProvider) {
        return new MoshiProvider(module, moshiProvider, addressAdapterProvider);
    }

    public static Moshi provideMoshi(AppModule module, Moshi moshi, AddressAdapter addressAdapter) {
        // Throws instead of returning null, so injection fails here if the module ever yields no
        // Moshi.
        return (Moshi) Preconditions.checkNotNullFromProvides(module.provideMoshi(moshi, addressAdapter));
    }

    @Override
    public Moshi get() {
        return provideMoshi(module, (Moshi) moshiProvider.get(), (AddressAdapter) addressAdapterProvider.get());
    }
}
