/*
 * Watches every activity of the application through lifecycle callbacks and calls the supplied
 * doRestart in two cases: when the app returns to the foreground after more than an hour, or when
 * an activity is recreated from saved state that this process never saved.
 * RestartLifecycleCallbacks counts started activities: when the count drops to zero it records
 * lastActiveTime, and when it rises from zero it measures the gap against RESTART_TIMEOUT. Each
 * restart is logged, reported to Crashlytics as a RestartException, and resets lastActiveTime.
 * None of this runs until register is called with the Application.
 */
package eu.syrelio.features.restart

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.Logger
import app.time2.mmss
import app.ui.ActivityLifecycleAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import elapsedtime.ElapsedTimestamp
import java.time.Duration

/**
 * Restarts the application when it resumes after more than one hour in the background
 * or after its process was killed.
 */
class AppRestartManager(
    private val doRestart: () -> Unit
) {
    /**
     * Set at construction, so the first activity start measures from when this manager was
     * created.
     */
    private var lastActiveTime = ElapsedTimestamp.now()

    private fun recordBackgroundTime() {
        lastActiveTime = ElapsedTimestamp.now()
    }

    private fun restartAfterProcessKill() {
        Logger.verbose("Restarting... Process was killed")
        FirebaseCrashlytics.getInstance().log("Restarting... Process was killed")

        restartApp()
    }

    private fun checkRestartTimeout() {
        val backgroundTime = ElapsedTimestamp.between(
            start = lastActiveTime,
            end = ElapsedTimestamp.now()
        )
        Logger.verbose("App resumed after ${backgroundTime.mmss}")

        // Strictly greater, so exactly one hour in the background does not restart; a gap of 65
        // minutes exceeds the 60-minute timeout and restarts.
        if (backgroundTime > RESTART_TIMEOUT) {
            val reason = "Restarting... (${backgroundTime.mmss} > ${RESTART_TIMEOUT.mmss})"

            FirebaseCrashlytics.getInstance().apply {
                log(reason)
            }
            Logger.verbose(reason)

            restartApp()
        }
    }

    private fun restartApp() {
        // Reset so a later resume measures from this restart rather than from the old background
        // time.
        lastActiveTime = ElapsedTimestamp.now()
        // Recorded as a non-fatal exception so that restarts appear in Crashlytics alongside the
        // log line.
        FirebaseCrashlytics.getInstance().recordException(RestartException())
        doRestart()
    }

    fun register(app: Application) {
        Logger.verbose("Registering app restarts after a timeout of ${RESTART_TIMEOUT.mmss}")
        app.registerActivityLifecycleCallbacks(RestartLifecycleCallbacks())
    }

    inner class RestartLifecycleCallbacks : ActivityLifecycleAdapter() {
        private var isSavingState = false
        private var startedActivityCount = 0

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            // During a recreate by this process, such as a configuration change,
            // onActivitySaveInstanceState runs before the new onActivityCreated and the next
            // start, so the flag is still true and no restart happens.
            if (!isSavingState && savedInstanceState != null) {
                // The application is started with an instance state but the state wasn't saved
                // by this application during the application life cycle?
                // The system killed the application in the background.
                restartAfterProcessKill()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            isSavingState = true
        }

        override fun onActivityStarted(activity: Activity) {
            // Cleared on every start, so a flag from an earlier save cannot hide a later recreate
            // that comes from a killed process.
            isSavingState = false

            // Only a start with no other started activity counts as a resume from the background;
            // moving between activities keeps the count above zero.
            if (startedActivityCount == 0) {
                checkRestartTimeout()
            }

            startedActivityCount += 1
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount -= 1

            // The next activity starts before the previous one stops, so the count reaches zero
            // only when the whole app leaves the foreground.
            if (startedActivityCount == 0) {
                // no more started activities
                recordBackgroundTime()
            }
        }
    }

    class RestartException : IllegalStateException("Restarted")

    private companion object {
        val RESTART_TIMEOUT: Duration = Duration.ofHours(1)
    }
}
