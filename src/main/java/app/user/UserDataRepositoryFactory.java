/*
 * Dagger factory for UserViewModel. It holds one provider per dependency, and on each get() it
 * pulls a value from every provider and builds a new UserViewModel.
 */
package app.user;

import javax.inject.Provider;

import eu.syrelio.App;

import app.network.BackendApi;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

public final class UserDataRepositoryFactory implements Factory<UserViewModel> {
    private final Provider<App> appProvider;
    private final Provider<BackendApi> apiServiceProvider;
    private final Provider<AppPreferences> configProvider;
    private final Provider<UserCache> userRepositoryProvider;

    /**
     * The parameter order is app, API, user cache, then preferences, the same as in create and
     * newInstance, even though the fields are declared in a different order.
     */
    public UserDataRepositoryFactory(Provider<App> appProvider, Provider<BackendApi> apiServiceProvider, Provider<UserCache> userRepositoryProvider, Provider<AppPreferences> configProvider) {
        this.appProvider = appProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.configProvider = configProvider;
    }

    public static UserDataRepositoryFactory create(Provider<App> appProvider, Provider<BackendApi> apiServiceProvider, Provider<UserCache> userRepositoryProvider, Provider<AppPreferences> configProvider) {
        return new UserDataRepositoryFactory(appProvider, apiServiceProvider, userRepositoryProvider, configProvider);
    }

    public static UserViewModel newInstance(App app2, BackendApi apiService, UserCache userRepository, AppPreferences config) {
        return new UserViewModel(app2, apiService, userRepository, config);
    }

    @Override // javax.inject.Provider
    public UserViewModel get() {
        // Each call makes four provider lookups; whether those return shared or fresh instances
        // depends on how the providers are scoped.
        return newInstance(this.appProvider.get(), this.apiServiceProvider.get(), this.userRepositoryProvider.get(), this.configProvider.get());
    }
}
