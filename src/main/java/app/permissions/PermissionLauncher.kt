package app.permissions

import androidx.activity.result.ActivityResultLauncher

/**
 * A permission request bound to its permissions: [launch] asks for them through the registered
 * launcher, whose callback receives the result.
 */
class PermissionLauncher private constructor(
    private val launcher: ActivityResultLauncher<*>,
    private val request: () -> Unit
) {
    fun launch() = request()

    /** Unregisters the underlying launcher (for launchers registered by hand on the registry). */
    fun unregister() = launcher.unregister()

    internal companion object {
        fun single(launcher: ActivityResultLauncher<String>, permission: String) =
            PermissionLauncher(launcher) { launcher.launch(permission) }

        fun multiple(launcher: ActivityResultLauncher<Array<String>>, permissions: Array<out String>) =
            PermissionLauncher(launcher) { launcher.launch(arrayOf(*permissions)) }
    }
}

object PermissionLaunchers {
    /** A launcher that asks for all of [permissions] at once. */
    @JvmStatic
    fun bind(launcher: ActivityResultLauncher<Array<String>>, vararg permissions: String): PermissionLauncher =
        PermissionLauncher.multiple(launcher, permissions)
}

/** A launcher that asks for [permission]. */
fun ActivityResultLauncher<String>.permissionLauncher(permission: String): PermissionLauncher =
    PermissionLauncher.single(this, permission)
