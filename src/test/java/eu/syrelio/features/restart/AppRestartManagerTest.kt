/*
 * These tests drive the restart manager only through its lifecycle callbacks and count how often
 * it calls its restart action. They expect one restart after a background stay of more than an
 * hour, or when saved state arrives that these callbacks never saw being saved, and none
 * otherwise.
 */
package eu.syrelio.features.restart

import android.app.Activity
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import eu.syrelio.AppTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(AppTestRunner::class)
class AppRestartManagerTest {
    private var restarts = 0
    /**
     * JUnit makes a new test instance for each test, so restarts starts at zero. The lambda counts
     * every restart the callbacks trigger.
     */
    private val callbacks = AppRestartManager { restarts++ }.RestartLifecycleCallbacks()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).get()

    /**
     * The shadow clock moves only between the stop and the start, so each call measures exactly
     * duration in the background.
     */
    private fun backgroundFor(duration: Duration) {
        callbacks.onActivityStopped(activity)
        ShadowSystemClock.advanceBy(duration)
        callbacks.onActivityStarted(activity)
    }

    @Test
    fun restartsOnlyAfterMoreThanAnHourInTheBackground() {
        // The activity is started before it is ever stopped, as a real one would be.
        callbacks.onActivityStarted(activity)
        backgroundFor(Duration.ofMinutes(59))
        assertEquals(0, restarts)

        // 61 minutes is past the hour, so exactly one restart is now expected.
        backgroundFor(Duration.ofMinutes(61))
        assertEquals(1, restarts)
    }

    @Test
    fun restartsWhenStateComesFromAKilledProcess() {
        // A non-null saved state that no save callback has seen counts as state from a killed
        // process.
        callbacks.onActivityCreated(activity, Bundle())
        assertEquals(1, restarts)
    }

    @Test
    fun stateSavedByThisProcessIsNoRestart() {
        callbacks.onActivityStarted(activity)
        // Saving through the same callbacks first marks the later restore as this process's own
        // state.
        callbacks.onActivitySaveInstanceState(activity, Bundle())
        callbacks.onActivityCreated(activity, Bundle())
        assertEquals(0, restarts)
    }
}
