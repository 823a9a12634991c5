package app.maps;

import app.activeorder.ActiveOrderTracker2;
import dagger.internal.Factory;
import eu.syrelio.features.maps.MapViewModel;
import javax.inject.Provider;

/**
 * Dagger factory; get() fetches a tracker from the provider on every call, so each call builds a
 * new MapViewModel.
 */
public final class MapsProvider implements Factory {
    private final Provider activeOrderTrackerProvider;

    public MapsProvider(Provider provider) {
        this.activeOrderTrackerProvider = provider;
    }

    public static MapsProvider create(Provider provider) {
        return new MapsProvider(provider);
    }

    public static MapViewModel createPresenter(ActiveOrderTracker2 activeOrderTracker2) {
        return new MapViewModel(activeOrderTracker2);
    }

    @Override
    public MapViewModel get() {
        // The provider is a raw type, so a provider of another type fails here with
        // ClassCastException.
        return createPresenter((ActiveOrderTracker2) this.activeOrderTrackerProvider.get());
    }
}
