/*
 * Static factory that pairs an activity result launcher with one permission string in a new
 * PermissionGate; the class cannot be instantiated.
 */
package permissionrequest;

import androidx.activity.result.ActivityResultLauncher;

/** Builds a {@link PermissionGate}. */
public final class PermissionGateFactory {
    private PermissionGateFactory() {
    }

    public static PermissionGate create(ActivityResultLauncher<String> launcher, String permission) {
        return new PermissionGate(launcher, permission);
    }
}
