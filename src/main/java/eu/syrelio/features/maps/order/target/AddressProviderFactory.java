/*
 * Dagger factory that builds a new TargetBookmarkViewModel from five providers on every get()
 * call, with no caching. The providers must come in this order: Context, UserManager, LocationDao,
 * ApiCachedRepository, LocationRepository. get() casts each provided value to that type, so a
 * provider in the wrong place fails with ClassCastException only when get() runs.
 */
package eu.syrelio.features.maps.order.target;

import app.user.UserManager;

import android.content.Context;

import app.base.ApiCachedRepository;

import app.dao.LocationDao;

import javax.inject.Provider;

import app.maps.LocationRepository;

import dagger.internal.Factory;

public final class AddressProviderFactory implements Factory {
    private final Provider contextProvider;
    /**
     * Supplies the UserManager, the second constructor argument.
     */
    private final Provider routeProvider;
    /**
     * Supplies the LocationDao, the third constructor argument.
     */
    private final Provider prefsProvider;
    private final Provider apiProvider;
    private final Provider storeProvider;

    public AddressProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.contextProvider = provider;
        this.routeProvider = provider2;
        this.prefsProvider = provider3;
        this.apiProvider = provider4;
        this.storeProvider = provider5;
    }

    public static AddressProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new AddressProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static TargetBookmarkViewModel newInstance(Context context, UserManager userManager, LocationDao locationDao, ApiCachedRepository apiCachedRepository, LocationRepository locationRepository) {
        return new TargetBookmarkViewModel(context, userManager, locationDao, apiCachedRepository, locationRepository);
    }

    @Override
    public TargetBookmarkViewModel get() {
        return newInstance((Context) this.contextProvider.get(), (UserManager) this.routeProvider.get(), (LocationDao) this.prefsProvider.get(), (ApiCachedRepository) this.apiProvider.get(), (LocationRepository) this.storeProvider.get());
    }
}
