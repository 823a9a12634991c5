/*
 * Records every size BackStackNavigator passes to its callback while fragments are added to a
 * plain FragmentActivity. A sheet is made the primary navigation fragment, then the primary is
 * cleared and a second page is added. A step is then pushed onto the sheet's child back stack, and
 * the sheet's child stack must still be the one reported.
 */
package app.maps

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import eu.syrelio.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The back-stack size of the primary fragment's children, as the map's sheet hears it. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class BackStackNavigatorTest {

    /**
     * A page whose view is an empty FrameLayout, just enough to be added into
     * android.R.id.content.
     */
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext())
    }

    @Test
    fun aPageShownWhileNoneIsPrimaryLeavesThePrimaryPageReported() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val sizes = mutableListOf<Int>()
        // false registers the callbacks on the activity's own manager only, not recursively on
        // child managers.
        fragments.registerFragmentLifecycleCallbacks(BackStackNavigator { size -> sizes.add(size as Int) }, false)
        val sheet = Page()
        fragments.beginTransaction().add(android.R.id.content, sheet).setPrimaryNavigationFragment(sheet).commitNow()
        // The second page arrives while no fragment is primary, and the expected list holds no
        // report for it.
        fragments.beginTransaction().setPrimaryNavigationFragment(null).add(android.R.id.content, Page()).commitNow()
        sheet.childFragmentManager.beginTransaction().add(Fragment(), "step").addToBackStack(null).commit()
        sheet.childFragmentManager.executePendingTransactions()
        // Two reports: 0 before the step is pushed and 1 after it.
        assertEquals(listOf(0, 1), sizes)
    }
}
