package app.scanner;

/**
 * Scanner settings read by the light sensor controller. The light sensor is off until switched on.
 */
public class SettingsStore {
    private boolean lightSensorEnabled = false;

    public boolean isLightSensorEnabled() {
        return lightSensorEnabled;
    }

    public void setLightSensorEnabled(boolean lightSensorEnabled) {
        this.lightSensorEnabled = lightSensorEnabled;
    }
}
