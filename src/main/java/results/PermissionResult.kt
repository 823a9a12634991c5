/*
 * Carries one permission request's outcome, with each grant result given as one of the GRANTED,
 * SHOULD_SHOW_RATIONALE or DENIED codes below.
 */
package results

class PermissionResult(
        private val requestCode: Int,
        val permissions: Array<String>,
        val grantResults: IntArray
) {

    /**
     * With an empty grant array this is true, since all holds vacuously.
     */
    private val allGranted = grantResults.all { grantResult ->
        grantResult == GRANTED
    }

    private val shouldShowRationale = grantResults.any { grantResult ->
        grantResult == SHOULD_SHOW_RATIONALE
    }

    companion object PermissionResultCompanion {
        const val GRANTED = 0
        const val SHOULD_SHOW_RATIONALE = 1
        const val DENIED = 2
    }
}
