package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Hands the resumed activity to [onActivityContext], so a state that the user may have changed
 * elsewhere (e.g. a permission in the system settings) is read again when a screen comes back.
 */
class ActivityContextCallbacks(
    private val onActivityContext: (Context) -> Unit
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        onActivityContext(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
