/*
 * Shows pending dialogs when the user comes back to the app. A tracker counts started activities,
 * and the first resume after the count rises from zero creates a DialogLoader for that activity,
 * if it is a DialogScreen and a user is logged in. The loader takes the next dialog from the
 * repository and waits for the screen to emit true. It then shows a fragment or passes the data to
 * the action handler. The loader is disposed when the activity that got it stops.
 */
package app.dialog3

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.base.DialogRepository
import app.log.Logger
import app.ui.ActivityLifecycleAdapter
import app.user.UserManager
import eu.syrelio.api.model.dialog.DialogData
import eu.syrelio.features.dialogs.TaxiDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

class DialogLifecycleManager(private val userManager: UserManager) {

    /** Implemented by activities that can show pending dialogs; a dialog is shown once [getDialogs] emits `true`. */
    interface DialogScreen {
        fun getDialogs(): Observable<Boolean>
    }

    /**
     * Loader for the activity resumed on the last return; cleared when that activity stops.
     */
    private var currentLoader: DialogLoader? = null

    private fun clearLoader() {
        currentLoader?.dispose()
        currentLoader = null
    }

    /**
     * Loads nothing unless the activity is a DialogScreen and a user is logged in; the activity
     * acts as both host and screen.
     */
    private fun loadDialogsFor(activity: Activity) {
        if (activity is DialogScreen && userManager.isLoggedIn) {
            currentLoader = userManager.component
                .routeFeature
                .create(activity, activity).also {
                    it.loadDialogs()
                }
        }
    }

    /**
     * Nothing is tracked until this runs, and each call registers another tracker with its own
     * counts.
     */
    fun registerCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /** Counts started activities to detect when the user comes back to the app. */
    inner class ActivityTracker : ActivityLifecycleAdapter() {

        /**
         * Activities started and not yet stopped; 0 means none is visible.
         */
        private var startedCount: Int = 0
        /**
         * Set when a start takes the count from 0 to 1, and read by the next resume.
         */
        private var userReturned: Boolean = false
        private var resumedActivity: Activity? = null

        override fun onActivityPaused(activity: Activity) {
            Logger.verbose("Paused ${activity.javaClass.simpleName}")
        }

        override fun onActivityResumed(activity: Activity) {
            Logger.verbose("Resumed ${activity.javaClass.simpleName}")
            if (userReturned) {
                Logger.verbose("User returned in ${activity.javaClass.simpleName}")
                resumedActivity = activity
                loadDialogsFor(activity)
            }
            // Cleared on every resume, so only the first resume after returning loads dialogs:
            // starting A from the background sets the flag and resuming A loads, while a later
            // resume of B does not.
            userReturned = false
        }

        override fun onActivityStarted(activity: Activity) {
            if (startedCount == 0) {
                Logger.verbose("User returned!")
                userReturned = true
            }
            startedCount++
            Logger.verbose("Started ${activity.javaClass.simpleName} - $startedCount running")
        }

        /**
         * Only the stop of the activity that got the loader disposes it; other stops just lower
         * the count.
         */
        override fun onActivityStopped(activity: Activity) {
            if (resumedActivity === activity) {
                Logger.verbose("User left the active Activity (${activity.javaClass.simpleName})")
                clearLoader()
                resumedActivity = null
            }
            startedCount--
            Logger.verbose("Stopped ${activity.javaClass.simpleName} - $startedCount running")
        }
    }

    class DialogLoader(
        private val activity: Activity,
        private val dialogScreen: DialogScreen,
        private val dialogsRepository: DialogRepository,
        private val dialogActionPresenter: DialogActionHandler
    ) {
        /**
         * Starts as an already-disposed handle, so dispose() before any load has nothing to
         * cancel.
         */
        private var subscription = Disposables.disposed()

        fun interface DialogLoaderFactory {
            fun create(activity: Activity, dialogScreen: DialogScreen): DialogLoader
        }

        fun dispose() {
            subscription.dispose()
        }

        fun loadDialogs() {
            Logger.verbose("Loading dialogs for ${activity.javaClass.simpleName}")
            // Each dialog waits on the main thread for the screen's first true before it is passed
            // on, so a screen that never emits true holds it back; errors are only logged.
            subscription = dialogsRepository
                .nextDialog()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { dialog ->
                    dialogScreen.getDialogs()
                        .filter { it }
                        .firstElement()
                        .map { dialog }
                }
                .subscribe({ showDialog(it) }) { Logger.debug("Loading dialogs failed: ${it.message}") }
        }

        /**
         * isShowDialog picks the path: true shows a fragment, and false hands the data to the
         * action handler.
         */
        private fun showDialog(it: DialogData) {
            Logger.verbose("Fetched dialogs for ${activity.javaClass.simpleName}")
            if (it.isShowDialog) {
                // Skipped while the activity is finishing or a fragment tagged dialog_dialog is
                // present; the cast needs an AppCompatActivity.
                if (!activity.isFinishing)
                    (activity as AppCompatActivity)
                        .supportFragmentManager
                        .let { fm ->
                            if (fm.findFragmentByTag("dialog_dialog") == null)
                                TaxiDialogFragment.showIfNotShown(fm, it)
                        }
            } else {
                dialogActionPresenter.performAction(it)
            }
        }
    }
}
