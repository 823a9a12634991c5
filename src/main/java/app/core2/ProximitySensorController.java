/*
 * Watches the device light sensor and reports low-light changes to a HostCallback. Each reading at
 * or below 45 posts true, each at or above 450 posts false, and readings in between post nothing.
 * start registers only when the settings enable the light sensor and the sensor exists; stop
 * unregisters. Changes reach the host through a Handler post.
 */
package app.core2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.scanner.HostCallback;
import app.scanner.SettingsStore;

public final class ProximitySensorController implements SensorEventListener {

    private Context context;
    private Handler handler;
    private HostCallback callback;
    private Sensor sensor;
    private SettingsStore settings;

    public ProximitySensorController(Context context, HostCallback callback, SettingsStore settingsStore) {
        this.context = context;
        this.callback = callback;
        this.settings = settingsStore;
        // A no-argument Handler binds to the looper of the constructing thread, so construction
        // needs a thread with a looper, and callbacks run on that thread.
        handler = new Handler();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // nothing to do
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the first value is read. Example: readings 30, 200 and 500 post true, nothing, then
        // false, so the state holds steady between the two thresholds.
        final float distance = event.values[0];

        // only notify when a callback is set
        if (this.callback != null) {

            // low light
            if (distance <= 45) {
                this.postEnabled(true);

            } else if (distance >= 450) {

                // bright light
                this.postEnabled(false);
            }
        }
    }

    private void dispatchEnabled(boolean enabled) {
        this.callback.onLowLightChanged(enabled);
    }

    private void postEnabled(boolean enabled) {
        // Posting defers the callback to the handler's thread instead of calling it inside
        // onSensorChanged.
        handler.post(() -> dispatchEnabled(enabled));
    }

    /**
     * Start handling light sensor events.
     */
    public void start() {
        if (this.settings.isLightSensorEnabled()) {
            // check whether the sensor is available
            SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Stored even when null, so stop does nothing when no light sensor was found.
            this.sensor = sensor;
            if (sensor != null)
                // register for events
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Stop handling light sensor events.
     */
    public void stop() {

        // only unregister while listening
        if (this.sensor != null) {

            SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            // Cleared so a second stop call does nothing.
            this.sensor = null;
        }
    }
}
