/*
 * Drives retryWhen in StartAddressResolver by mapping each error that reaches the end of the
 * start-address stream to the first connectivity signal. That signal resubscribes the whole chain.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorRetryHandler extends Lambda implements Function1 {
    final MapsActivity activity;

    ErrorRetryHandler(MapsActivity activity) {
        super(1);
        this.activity = activity;
    }

    private static final ObservableSource invokeObservableSource(Function1 function, Object value) {
        return (ObservableSource<?>) function.invoke(value);
    }

    public final ObservableSource<?> retryOnError(Observable<Throwable> errors) {
        Function1 fallback = new LocationFallbackProvider(this.activity);
        // A retry happens only when the returned source emits. If the fallback for an error
        // completes without emitting, that error never causes a retry.
        return errors.flatMap(o -> invokeObservableSource(fallback, o));
    }

    @Override
    public Object invoke(Object p1) {
        return retryOnError((Observable<Throwable>) p1);
    }
}
