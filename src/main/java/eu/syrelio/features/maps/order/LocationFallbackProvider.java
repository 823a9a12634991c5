/*
 * Maps any error, without inspecting it, to a source that emits the first connectivity report of a
 * ConnectivityObserver built on the activity. ErrorRetryHandler treats that single emission as its
 * retry signal.
 */
package eu.syrelio.features.maps.order;

import app.validation.ConnectivityObserver;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LocationFallbackProvider extends Lambda implements Function1 {
    final MapsActivity activity;

    LocationFallbackProvider(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final ObservableSource<?> fallbackLocationSource(Throwable it) {
        return new ConnectivityObserver(this.activity).observeConnectivity().take(1L).toObservable();
    }

    @Override
    public Object invoke(Object p1) {
        return fallbackLocationSource((Throwable) p1);
    }
}
