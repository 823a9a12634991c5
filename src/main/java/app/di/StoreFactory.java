/*
 * Dagger factory that builds a new ActiveOrderInterceptor on every get, around the
 * ActiveOrderStore returned by its provider. AppModule adds this interceptor as the last network
 * interceptor.
 */
package app.di;

import app.activeorder.ActiveOrderStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory {
    private final Provider sourceProvider;

    public StoreFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static StoreFactory create(Provider provider) {
        return new StoreFactory(provider);
    }

    public static ActiveOrderInterceptor provideStore(ActiveOrderStore activeOrderStore) {
        return new ActiveOrderInterceptor(activeOrderStore);
    }

    @Override
    public ActiveOrderInterceptor get() {
        // The raw provider's result is cast to ActiveOrderStore; any other type throws
        // ClassCastException.
        return provideStore((ActiveOrderStore) this.sourceProvider.get());
    }
}
