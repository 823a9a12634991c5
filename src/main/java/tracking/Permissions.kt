package tracking

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether [permission] is granted to the app. */
fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
