/*
 * Static entry point that wraps a multiple-permissions launcher and its varargs permissions in a
 * new MultiPermissionGate.
 */
package permissionrequest;

import androidx.activity.result.ActivityResultLauncher;

/** Builds a {@link MultiPermissionGate}. */
public final class MultiPermissionGateFactory {
    private MultiPermissionGateFactory() {
    }

    public static MultiPermissionGate create(ActivityResultLauncher<String[]> launcher, String... permissions) {
        return new MultiPermissionGate(launcher, permissions);
    }
}
