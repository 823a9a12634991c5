/*
 * Exposes device heading as a cold Observable: each subscription creates its own
 * OrientationSensor, attaches a HeadingListener that feeds the emitter, starts the sensor, and
 * stops it when the subscription is disposed.
 */
package app.location2;

import android.content.Context;

import app.sensor.OrientationSensor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingSource {

    private final Context context;

    public HeadingSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }


    private static final void startSensor(HeadingSource headingSource, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(headingSource, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        OrientationSensor sensor = new OrientationSensor(headingSource.context);
        sensor.addListener(new HeadingListener(emitter));
        sensor.start();
        // Tying stop to disposal ends this subscription's sensor when the subscriber unsubscribes;
        // without it nothing here would ever call stop.
        emitter.setDisposable(Disposables.fromRunnable(() -> stopSensor(sensor)));
    }

    private static final void stopSensor(OrientationSensor sensor) {
        Intrinsics.checkNotNullParameter(sensor, "$assistant");
        sensor.stop();
    }

    public final Observable<Float> observeHeadings() {
        HeadingSource headingSource = this;
        // Nothing runs until subscribe, and each subscriber triggers its own startSensor call.
        Observable<Float> observable = Observable.create(emitter -> startSensor(headingSource, emitter));
        Intrinsics.checkNotNullExpressionValue(observable, "create(...)");
        return observable;
    }
}
