package permissionrequest;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Asks for one runtime permission through a launcher registered with
 * {@code ActivityResultContracts.RequestPermission}; the answer goes to that launcher's callback.
 */
public final class PermissionGate {
    private final ActivityResultLauncher<String> launcher;
    private final String permission;

    PermissionGate(ActivityResultLauncher<String> launcher, String permission) {
        this.launcher = launcher;
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public void request() {
        launcher.launch(permission);
    }
}
