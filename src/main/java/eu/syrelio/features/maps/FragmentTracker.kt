package eu.syrelio.features.maps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * A helper class to track Fragments of a given class through fragment lifecycle callbacks.
 *
 * @param clazz the class of fragments I am interested in.
 */
class FragmentTracker(private val clazz: Class<*>) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Starts empty, so the value is never null and the !! below holds.
     */
    private val trackedFragments: BehaviorRelay<List<Fragment>> =
        BehaviorRelay.createDefault(emptyList())

    val fragments: Observable<List<Fragment>> = trackedFragments

    private fun getTrackedFragments(): List<Fragment> {
        return trackedFragments.value!!
    }

    private fun isTracked(fragment: Fragment): Boolean {
        val fragmentCls: Class<*> = fragment.javaClass
        // Subclasses of clazz are tracked too.
        return clazz.isAssignableFrom(fragmentCls)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (!isTracked(f)) return

        // Each change publishes a new list. Adding the same fragment twice keeps two entries.
        trackedFragments.accept(
            getTrackedFragments() + f
        )
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (!isTracked(f)) return

        // minus drops only the first matching entry, so one of two duplicate entries remains.
        trackedFragments.accept(
            getTrackedFragments() - f
        )
    }

    companion object
}
