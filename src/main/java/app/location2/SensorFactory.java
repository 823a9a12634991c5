/*
 * Dagger factory that builds a new LocationProvider from an injected Context provider on every get
 * call.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorFactory implements Factory {

    private final Provider contextProvider;

    public SensorFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SensorFactory create(Provider contextProvider) {
        return new SensorFactory(contextProvider);
    }

    public static LocationProvider newInstance(Context context) {
        return new LocationProvider(context);
    }

    @Override
    public LocationProvider get() {
        // The raw provider must yield a Context, or this cast throws ClassCastException.
        return newInstance((Context) contextProvider.get());
    }

}
