package app.location;

/**
 * Told which way a permission dialog was closed, before its result is emitted.
 */
public interface DialogHooks {
    void onPositive();

    void onNegative();
}
