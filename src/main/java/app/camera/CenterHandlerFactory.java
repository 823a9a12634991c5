/*
 * Dagger factory that builds a new UserLocationMonitor on each get from three providers. Each
 * provider is read once per call and cast, in constructor order, to BaseActivity, LocationProvider
 * and LocationRepository.
 */
package app.camera;

import app.location2.LocationProvider;
import app.maps.LocationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import results.BaseActivity;

public final class CenterHandlerFactory implements Factory {
    private final Provider eventsProvider, mapProvider, settingsProvider;

    public CenterHandlerFactory(Provider eventsProvider, Provider mapProvider, Provider settingsProvider) {
        this.eventsProvider = eventsProvider;
        this.mapProvider = mapProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CenterHandlerFactory create(Provider eventsProvider, Provider mapProvider, Provider settingsProvider) {
        return new CenterHandlerFactory(eventsProvider, mapProvider, settingsProvider);
    }

    public static UserLocationMonitor newInstance(BaseActivity activity, LocationProvider mapProvider, LocationRepository settings) {
        return new UserLocationMonitor(activity, mapProvider, settings);
    }

    @Override
    public UserLocationMonitor get() {
        // The field named mapProvider supplies the LocationProvider and settingsProvider the
        // LocationRepository. A provider returning another type fails here with a
        // ClassCastException.
        return newInstance((BaseActivity)eventsProvider.get(), (LocationProvider)mapProvider.get(), (LocationRepository)settingsProvider.get());
    }
}
