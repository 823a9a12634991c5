/*
 * Forwards smoothed orientation-sensor azimuths to an RxJava emitter, normalized to degrees; raw
 * azimuth callbacks are ignored.
 */
package app.location2;

import app.sensor.OrientationSensor;

import io.reactivex.ObservableEmitter;

public final class HeadingListener implements OrientationSensor.OrientationListener {
    final ObservableEmitter emitter;

    HeadingListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
    }

    @Override
    public void onSmoothedAzimuthChanged(float azimuth) {
        // For example, -90 becomes (-90 + 360) % 360 = 270, while 90 becomes 450 % 360 = 90.
        float fullCircle = 360;
        // Shift negative azimuths into the 0..360 range
        emitter.onNext((azimuth + fullCircle) % fullCircle);
    }
}
