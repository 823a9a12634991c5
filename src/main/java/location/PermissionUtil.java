/*
 * Tells whether the app holds a given Android permission, using Context.checkSelfPermission.
 */
package location;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PermissionUtil
{
    public static final boolean hasPermission(Context context, String permission)
    {
        return isPermissionGranted(context, permission) ;
    }

    private static final boolean isPermissionGranted(Context context, String permission)
    {
        // Only PERMISSION_GRANTED counts; a denied result returns false.
        return (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ;
    }

}
