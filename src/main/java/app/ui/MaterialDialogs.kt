package app.ui

import android.content.Context
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Kotlin access to the dialogs of DialogHelper. */
object MaterialDialogs {
    /** See DialogHelper.showDialogWhileLoading. */
    @JvmStatic
    fun showDialogWhileLoading(
        context: Context,
        title: Int,
        loadingMessageId: Int,
        loadingInfoId: Int,
        infoSingle: Single<*>
    ): Disposable = DialogHelper.instance.showDialogWhileLoading(context, title, loadingMessageId, loadingInfoId, infoSingle)
}
