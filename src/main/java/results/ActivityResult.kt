/*
 * Holds one activity result: request code, result code and the optional returned intent.
 */
package results

import android.content.Intent

class ActivityResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
) {
    companion object ActivityResultCompanion { }
}
