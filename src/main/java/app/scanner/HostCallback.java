package app.scanner;

/**
 * Told by the light sensor controller when the surroundings turn dark (true) or bright (false).
 */
public interface HostCallback {
    void onLowLightChanged(boolean lowLight);
}
