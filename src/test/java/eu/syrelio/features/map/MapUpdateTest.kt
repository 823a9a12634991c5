/*
 * A marker whose position changes between two submitted lists is diffed by DiffCalculator, and the
 * result is dispatched through a ListDiffCallback that records each call as text. The test expects
 * one in-place update at index 0 carrying the moved marker, with no remove and no create.
 */
package eu.syrelio.features.map

import android.app.Application
import app.map.model.PointLatLng
import app.map.polyline.MapMarkerDetails
import eu.syrelio.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The diffs MapUpdatesSource hands the map for each submitted list of markers. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class MapUpdateTest {

    @Test
    fun aMarkerThatMovesIsUpdatedInPlace() {
        val car = MapMarkerDetails("car7", PointLatLng(48.20849, 16.37308), MarkerIcon.Default)
        // copy keeps the id "car7" and the icon, so the two lists hold the same marker and only
        // its position differs.
        val moved = car.copy(position = PointLatLng(48.21602, 16.38608))
        val update = DiffCalculator.INSTANCE.calculateDiff(Pair(listOf(car), listOf(moved)))
        val steps = mutableListOf<String>()
        // The callback starts from the old list and the diff's new items; each override only logs,
        // and createItem hands the item back.
        update.dispatchUpdates(object : MapContract.ListDiffCallback(mutableListOf<Any>(car), update.newItems) {
            override fun updateItem(position: Int, payload: Any?) { steps += "update $position to $payload" }
            override fun removeItem(item: Any?) { steps += "remove $item" }
            override fun createItem(item: Any?): Any { steps += "create $item"; return item!! }
        })
        assertEquals(listOf("update 0 to $moved"), steps)
    }
}
