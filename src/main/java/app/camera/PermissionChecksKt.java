/*
 * Checks whether the app holds a runtime permission. checkSelfPermission returns 0,
 * PackageManager.PERMISSION_GRANTED, only when the permission is granted.
 */
package app.camera;

import android.content.Context;

public abstract class PermissionChecksKt {
    public static final boolean hasPermission(Context context, String permission) {
        return isPermissionGranted(context, permission);
    }

    private static final boolean isPermissionGranted(Context context, String str) {
        return context.checkSelfPermission(str) == 0;
    }
}
