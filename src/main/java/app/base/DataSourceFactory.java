/*
 * Dagger factory that constructs a BlockedStateStore from app preferences, the sign-up API, the
 * user manager and a Moshi instance, taking each from its provider on every get. The static
 * createDataSource helper performs the same construction for callers that already hold all four
 * dependencies, and create builds the factory itself.
 */
package app.base;

import app.network.SignUpApi;
import app.prefs.AppPreferences;
import app.user.UserManager;

import dagger.internal.Factory;

import eu.syrelio.data.BlockedStateStore;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<BlockedStateStore> {
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<SignUpApi> apiProvider;
    /**
     * Supplies the UserManager that goes to the store as its third constructor argument.
     */
    private final Provider<UserManager> storageProvider;
    /**
     * Supplies the Moshi instance that goes to the store as its fourth constructor argument.
     */
    private final Provider<Moshi> sessionProvider;


    public DataSourceFactory(Provider<AppPreferences> preferencesProvider,
                             Provider<SignUpApi> apiProvider,
                             Provider<UserManager> storageProvider,
                             Provider<Moshi> sessionProvider
    ) {
        this.preferencesProvider = preferencesProvider;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public BlockedStateStore get() {
        // Each call resolves all four providers and builds a new store, so sharing one store is
        // left to how the factory itself is scoped.
        return createDataSource(preferencesProvider.get(), apiProvider.get(), storageProvider.get(), sessionProvider.get());
    }

    public static DataSourceFactory create(Provider<AppPreferences> preferencesProvider,
                                           Provider<SignUpApi> apiProvider,
                                           Provider<UserManager> storageProvider,
                                           Provider<Moshi> sessionProvider
    ) {
        return new DataSourceFactory(preferencesProvider, apiProvider, storageProvider, sessionProvider);
    }

    /**
     * Parameter names differ from the provider field names, but the order is the same:
     * preferences, sign-up API, user manager, Moshi.
     */
    public static BlockedStateStore createDataSource(AppPreferences appPreferences,
                                                     SignUpApi apiService,
                                                     UserManager userStorage,
                                                     Moshi getUserSession
    ) {
        return new BlockedStateStore(appPreferences, apiService, userStorage, getUserSession);
    }
}
