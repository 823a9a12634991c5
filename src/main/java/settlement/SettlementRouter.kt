package settlement

import android.app.Activity
import android.widget.Toast
import app.network.BackendErrorMapper

/**
 * Where the settlement presenter sends its outcome: a changed billing type runs onSettlementChanged
 * (the screen reloads its payment data), a failure is shown to the user on the activity.
 */
class SettlementRouter(
    private val activity: Activity?,
    private val onSettlementChanged: () -> Unit
) {

    fun settlementChanged() {
        onSettlementChanged()
    }

    fun showError(error: Throwable) {
        val context = activity ?: return
        if (context.isFinishing) {
            return
        }
        val message = BackendErrorMapper.toBackendError(error)?.errorText ?: error.localizedMessage ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
