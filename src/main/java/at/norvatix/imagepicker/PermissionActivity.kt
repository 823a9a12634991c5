/*
 * Asks for the runtime permissions passed in its extras, then either starts the forwarded intent
 * with `FLAG_ACTIVITY_FORWARD_RESULT`, so the result goes back to this activity's caller, or just
 * finishes. If any permission is refused, it finishes without forwarding. It sets result -32 when
 * a refused permission will no longer show a rationale.
 */
package at.norvatix.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import branding.BrandingModule

class PermissionActivity : Activity() {

    private fun forwardOrFinish() {
        val forwardIntent = intent
            .getParcelableExtra<Intent>(EXTRA_FORWARD)
            ?.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        if (forwardIntent != null) {
            startActivity(forwardIntent)
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before `super.onCreate` to take effect.
        setTheme(BrandingModule.theme)
        super.onCreate(savedInstanceState)

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        if (permissions == null) {
            forwardOrFinish()
        } else {
            val missing = permissions.filter {
                this.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.any()) {
                // The full list is requested again, not just the missing entries.
                requestPermissions(permissions, REQUEST)
            } else {
                forwardOrFinish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST -> {
                // An empty results array means the request was interrupted; it is handled as a
                // refusal.
                if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                    for ((index, p) in permissions.withIndex()) {
                        // `getOrNull` treats a permission with no matching result as not granted.
                        if (grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED &&
                            !shouldShowRequestPermissionRationale(p)
                        ) {
                            // "Never ask again" selected
                            setResult(-32)
                            break
                        }
                    }
                    finish()
                } else {
                    forwardOrFinish()
                }
            }
        }
    }

    companion object Launcher {
        private const val EXTRA_PERMISSIONS = "permission"
        private const val EXTRA_FORWARD = "intent"
        private const val REQUEST = 21

        /**
         * Builds the launch intent: the permissions to request, plus the intent to start once all
         * of them are granted.
         */
        fun createIntent(
            context: Context,
            intent: Intent,
            permissions: Array<String>
        ): Intent =
            Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_FORWARD, intent)
    }
}
