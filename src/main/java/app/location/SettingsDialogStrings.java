package app.location;

/**
 * String resources of the dialog that sends the user to the app's system settings after location
 * access was denied: title, message and the two button labels.
 */
public final class SettingsDialogStrings {
    private final int title;
    private final int message;
    private final int settingsButton;
    private final int cancelButton;

    public SettingsDialogStrings(int title, int message, int settingsButton, int cancelButton) {
        this.title = title;
        this.message = message;
        this.settingsButton = settingsButton;
        this.cancelButton = cancelButton;
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getSettingsButton() {
        return this.settingsButton;
    }

    public final int getCancelButton() {
        return this.cancelButton;
    }
}
