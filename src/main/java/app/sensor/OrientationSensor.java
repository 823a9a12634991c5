/*
 * Turns accelerometer and magnetometer readings into a compass azimuth in degrees and pushes it to
 * listeners, both raw and smoothed. start() subscribes to both sensors, and each event overwrites
 * the latest reading for its sensor. Once both sensors have reported, every event recomputes the
 * rotation matrix and the azimuth. The raw value is sent first. It is then unwrapped into a
 * running total that may pass ±180, averaged over the last ten totals, folded back and sent as the
 * smoothed value. stop() unsubscribes and resets all readings and averaging state.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrientationSensor implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];
    private boolean hasAccelerometerValues = false;
    private boolean hasMagnetometerValues = false;

    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];

    /**
     * previousAzimuth starts from this 0, so the first delta is just the first reading. For
     * example, a first azimuth of -170 gives delta -170 and unwrappedAzimuth -170.
     */
    private float azimuth = 0;
    private float smoothedAzimuth = 0;
    private float unwrappedAzimuth = 0;
    /**
     * Set only from magnetometer accuracy callbacks, and reset by stop().
     */
    private int accuracy = 0;

    private app.sensor.MovingAverage azimuthAverager = new app.sensor.MovingAverage(10);

    private List listeners = new ArrayList<>();

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    private void notifyAzimuthChanged(float value) {
        Iterator it = listeners.iterator();

        while (it.hasNext()) {
            ((OrientationListener) it.next()).onAzimuthChanged(value);
        }
    }

    private void notifySmoothedAzimuthChanged(float value) {
        Iterator it = listeners.iterator();

        while (it.hasNext()) {
            ((OrientationListener) it.next()).onSmoothedAzimuthChanged(value);
        }
    }

    public void addListener(OrientationListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice per event.
        listeners.add(listener);
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this, this.accelerometer);
        sensorManager.unregisterListener(this, this.magnetometer);

        this.accelerometerValues = new float[3];
        this.magnetometerValues = new float[3];
        this.hasAccelerometerValues = false;
        this.hasMagnetometerValues = false;
        this.unwrappedAzimuth = 0;
        this.accuracy = 0;
        this.azimuth = 0;
        this.smoothedAzimuth = 0;
        // A new averager drops the previous ten samples so that old values do not pull the
        // smoothed azimuth after the next start().
        this.azimuthAverager = new app.sensor.MovingAverage(10);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int value) {
        if (sensor == magnetometer) {
            this.accuracy = value;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == accelerometer) {
            System.arraycopy(event.values, 0, accelerometerValues, 0, event.values.length);

            hasAccelerometerValues = true;
        } else if (event.sensor == magnetometer) {
            System.arraycopy(event.values, 0, magnetometerValues, 0, event.values.length);

            hasMagnetometerValues = true;
        }

        // Until both sensors have reported once, events only store readings and no listener is
        // notified.
        if (hasAccelerometerValues) {
            if (hasMagnetometerValues) {
                // If Android cannot compute a matrix from the current readings, the event is
                // dropped without notifying listeners or touching the average.
                if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
                    return;
                }
                SensorManager.getOrientation(rotationMatrix, orientationAngles);

                float previousAzimuth = azimuth;

                azimuth = (float) Math.toDegrees(orientationAngles[0]);

                notifyAzimuthChanged(azimuth);

                // The azimuth is unwrapped across the ±180 boundary before averaging and the mean is
                // folded back into [-180, 180). For example, 179 and -179 give about 180.
                float delta = azimuth - previousAzimuth;
                // With previous 170 and current -175, delta is -345 and is corrected to 15, so the
                // unwrapped total rises by 15 instead of falling by 345.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                unwrappedAzimuth += delta;
                smoothedAzimuth = azimuthAverager.addAndAverage(unwrappedAzimuth);
                // Java's % keeps the sign of its left operand, hence the extra 540. A mean of 190
                // gives 190, 730, 10, then -170; a mean of -200 gives -200, 340, 340, then 160.
                smoothedAzimuth = ((smoothedAzimuth % 360) + 540) % 360 - 180;

                notifySmoothedAzimuthChanged(smoothedAzimuth);
            }
        }

    }

    public interface OrientationListener {
        void onAzimuthChanged(float value);

        void onSmoothedAzimuthChanged(float value);
    }
}
