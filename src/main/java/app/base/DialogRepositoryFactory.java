/*
 * Dagger factory that produces a DialogRepository from the backend API and app preferences
 * providers. Each get constructs a new repository with its own relay starting at false. A
 * signalUpdate on one instance is therefore not seen by another, unless the injection graph reuses
 * a single instance.
 */
package app.base;

import app.network.BackendApi;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogRepositoryFactory implements Factory<DialogRepository> {
    private final Provider<BackendApi> apiProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public DialogRepositoryFactory(Provider<BackendApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public DialogRepository get() {
        return createDialogRepository(apiProvider.get(), preferencesProvider.get());
    }

    public static DialogRepositoryFactory create(Provider<BackendApi> apiProvider, Provider<AppPreferences> preferencesProvider) {
        return new DialogRepositoryFactory(apiProvider, preferencesProvider);
    }

    public static DialogRepository createDialogRepository(BackendApi apiService, AppPreferences appPreferences) {
        return new DialogRepository(apiService, appPreferences);
    }
}
