package app.notify.permission

import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.syrelio.R
import io.reactivex.Completable

/**
 * The explanation shown before the notification permission is asked for again.
 */
object RationaleHelper {

    /**
     * Shows the rationale when subscribed. Completes when the user goes on, fails when the user
     * declines or dismisses it.
     */
    fun rationale(activity: FragmentActivity): Completable = Completable.create { emitter ->
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.notification_rationale_title)
            .setMessage(R.string.notification_rationale_message)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                emitter.tryOnError(RationaleDeclinedException())
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                emitter.onComplete()
            }
            .setOnCancelListener {
                emitter.tryOnError(RationaleDeclinedException())
            }
            .show()
        emitter.setCancellable { dialog.dismiss() }
    }

    class RationaleDeclinedException : Exception("Notification rationale declined")
}
