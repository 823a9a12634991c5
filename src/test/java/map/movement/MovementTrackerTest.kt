package map.movement

import eu.syrelio.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The movement commands a tracker hands its listener for a marker that moves. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MovementTrackerTest {

    @Test
    fun aMoveEastIsHeadedEast() {
        val dispatched = mutableListOf<MovementCommand>()
        val tracker = MovementTracker(object : MovementListener {
            override fun currentPosition() = PointLatLng(48.2, 16.37)
            override fun defaultHeading() = 0.0
            override fun commands() = emptyList<MovementCommand>()
            override fun submit(commands: List<MovementCommand>) {}
            override fun dispatch(commands: List<MovementCommand>) { dispatched += commands }
        })
        // About 740 m due east of where the marker is.
        tracker.onPositionUpdated(PointLatLng(48.2, 16.38))
        assertEquals(90.0, dispatched.single().heading, 0.5)
    }
}
