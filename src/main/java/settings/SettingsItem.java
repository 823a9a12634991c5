package settings;

import android.view.ViewGroup;

/**
 * One row of the settings screen (location permission, notification permission ...). The screen
 * attaches each row to its list once and asks it to update its status whenever it resumes, since
 * a permission may have been changed in the system settings meanwhile.
 */
public abstract class SettingsItem {

    /** Inflates the row into {@code parent} and wires its click. */
    public abstract void bind(ViewGroup parent);

    /** Shows the current status in the bound row. */
    public abstract void updateStatus();

    /** Adds the row to {@code parent} and shows its current status. */
    public final void attachTo(ViewGroup parent) {
        bind(parent);
        updateStatus();
    }

    /** Shows the current status again. */
    public final void update() {
        updateStatus();
    }
}
