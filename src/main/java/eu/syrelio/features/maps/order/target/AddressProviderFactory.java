package eu.syrelio.features.maps.order.target;

import account.UserManager;

import android.content.Context;

import app.base.ApiCachedRepository;

import app.dao.LocationDao;

import db.a_2;

import app.maps.LocationRepository;

import q7.e_2;

/**
 * Factory for TargetBookmarkViewModel; get() builds a new instance on every call, and nothing is
 * cached.
 */
public final class AddressProviderFactory implements e_2 {
    private final a_2 contextProvider;
    private final a_2 routeProvider;
    private final a_2 prefsProvider;
    private final a_2 apiProvider;
    private final a_2 storeProvider;

    public AddressProviderFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.contextProvider = provider;
        this.routeProvider = provider2;
        this.prefsProvider = provider3;
        this.apiProvider = provider4;
        this.storeProvider = provider5;
    }

    public static AddressProviderFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new AddressProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static TargetBookmarkViewModel newInstance(Context context, UserManager userManager, LocationDao locationDao, ApiCachedRepository apiCachedRepository, LocationRepository locationRepository) {
        return new TargetBookmarkViewModel(context, userManager, locationDao, apiCachedRepository, locationRepository);
    }

    @Override
    public TargetBookmarkViewModel get() {
        // Providers are read in constructor order: Context, UserManager, LocationDao,
        // ApiCachedRepository, LocationRepository. Wiring them in another order fails here with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (UserManager) this.routeProvider.get(), (LocationDao) this.prefsProvider.get(), (ApiCachedRepository) this.apiProvider.get(), (LocationRepository) this.storeProvider.get());
    }
}
