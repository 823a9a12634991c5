/*
 * Turns an incoming Intent that carries a dialog action into DialogData, reports the answer to the
 * backend without waiting for it, and hands the data to DialogActionHandler. The action is read
 * from the intent extras first and from the data URI's query otherwise; intents with neither are
 * left unhandled and return false.
 */
package app.maps

import android.content.Intent
import app.dialog3.DialogActionHandler
import logs.AppLogger
import app.network.BackendApi
import eu.syrelio.api.model.dialog.DialogData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DialogIntentHandler(
    private val dialogActionUseCase: DialogActionHandler,
    private val apiService: BackendApi
) {
    /**
     * Errors are swallowed, so a failed answer call never reaches the caller.
     */
    private fun subscribeQuietly(completable: Completable) {
        completable.onErrorComplete().subscribe()
    }

    fun handleIntent(intent: Intent): Boolean {
        val dialogData = parseDialogData(intent) ?: return false
        AppLogger.log(dialogData.toString())
        AppLogger.recordException(IllegalStateException("Handling intent push data"))
        sendDialogAction(dialogData)
        // The returned flag is the action handler's own result, independent of the backend call
        // started just before.
        return dialogActionUseCase.performAction(dialogData)
    }

    private fun parseDialogData(intent: Intent): DialogData? {
        val extras = intent.extras
        val uri = intent.data

        return when {
            extras?.containsKey("action") == true -> {
                DialogData(extras)
            }
            uri != null && (uri.getQueryParameter("action")?.isNotEmpty() == true) -> {
                DialogData(uri)
            }
            else -> null
        }
    }

    private fun sendDialogAction(dialogData: DialogData) {
        // A missing id throws here, before any request is made.
        val dialogId = dialogData.id!!
        val action = dialogData.action
        // An empty or absent action is sent as "YES".
        val actionText = action?.takeIf { it.isNotEmpty() } ?: "YES"

        apiService.answerDialog(dialogId, actionText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let(::subscribeQuietly)
    }
}
