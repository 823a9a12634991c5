/*
 * Dagger factory that builds a MapViewModel from an ActiveOrdersRepository pulled from the
 * injected Provider on each get call. The static createPresenter lets callers build the view model
 * without a factory instance.
 */
package app.maps;

import app.activeorder.ActiveOrdersRepository;
import dagger.internal.Factory;
import eu.syrelio.features.maps.MapViewModel;
import javax.inject.Provider;

public final class MapsProvider implements Factory {
    private final Provider activeOrderTrackerProvider;

    public MapsProvider(Provider provider) {
        this.activeOrderTrackerProvider = provider;
    }

    public static MapsProvider create(Provider provider) {
        return new MapsProvider(provider);
    }

    public static MapViewModel createPresenter(ActiveOrdersRepository activeOrdersRepository) {
        return new MapViewModel(activeOrdersRepository);
    }

    @Override
    public MapViewModel get() {
        // The provider is asked anew on every call and its result cast, so a provider of another
        // type fails here with ClassCastException.
        return createPresenter((ActiveOrdersRepository) this.activeOrderTrackerProvider.get());
    }
}
