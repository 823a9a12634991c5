package permissionrequest;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Asks for several runtime permissions in one request through a launcher registered with
 * {@code ActivityResultContracts.RequestMultiplePermissions}; the answers go to that launcher's
 * callback.
 */
public final class MultiPermissionGate {
    private final ActivityResultLauncher<String[]> launcher;
    private final String[] permissions;

    MultiPermissionGate(ActivityResultLauncher<String[]> launcher, String[] permissions) {
        this.launcher = launcher;
        this.permissions = permissions.clone();
    }

    public String[] getPermissions() {
        return permissions.clone();
    }

    public void request() {
        launcher.launch(permissions.clone());
    }
}
