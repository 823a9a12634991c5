package eu.syrelio.features.maps

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.location.model.FavoriteLocationEntity
import app.location.model.RecentLocation
import app.network.BackendApi
import app.resource.Resource
import app.splash.LauncherTest
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.order.target.AddressInputView
import eu.syrelio.features.menu.bookmarks.BookmarksActivity
import eu.syrelio.features.poi.PoiSuggestionsViewModel
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The address selection as the map's "Enter destination" opens it for a signed-in account, against
 * stubs/backend: the destination typed and picked, the Map, Favourites and recent rows, the empty
 * fields' hints, a recent's bookmark, the POIs, the stored last address and bookmarks read again.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AddressSelectionTest : LauncherTest() {

    /** Taps "Enter destination" on the map and opens the address selection it started. */
    private fun enterDestination(map: MapsActivity): Activity {
        map.requireViewById<View>(R.id.destinationButton).performClick()
        val request = shadowOf(map).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(AddressSelectionActivity::class.java, request).setup().get().also { idle() }
    }

    /** The list's rows, each by its first text. */
    private fun rows(selection: Activity): List<Pair<String, View>> {
        val list = selection.requireViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { texts(it).first() to it }
    }

    /** Types into the destination's query as a user does (letter, then the rest): the field has the focus the screen gave it. */
    private fun type(selection: Activity, query: String) {
        selection.requireViewById<AddressInputView>(R.id.destination).requireViewById<EditText>(R.id.query).apply {
            setText(query.take(1))
            setText(query)
        }
        idle(60)
    }

    private fun pick(selection: Activity, row: String): Address? {
        // Suggestions answer late on a loaded machine.
        waitFor(row) { rows(selection).any { it.first.startsWith(row) } }
        rows(selection).first { it.first.startsWith(row) }.second.performClick()
        idle()
        assertTrue(selection.isFinishing)
        return shadowOf(selection).resultIntent.getSerializableExtra("destination") as Address?
    }

    @Test
    fun aDestinationIsTypedAndPickedThenTakenFromTheRecents() {
        signIn()
        val map = launch()

        val typed = enterDestination(map)
        type(typed, "Prater")
        assertEquals("Praterstraße", pick(typed, "Praterstraße")?.streetName)

        // The Favourites and Map rows answer; the recent destination is picked and reaches the map.
        val again = enterDestination(map)
        rows(again).first { it.first == "Favorites" }.second.performClick()
        assertEquals(BookmarksActivity::class.java.name, nextScreen(again))
        rows(again).first { it.first == "Map" }.second.performClick()
        assertEquals(View.VISIBLE, again.requireViewById<View>(R.id.vgMap).visibility)
        val recent = enterDestination(map)
        // The recent's row is one line: its star at the end, beside the text.
        val row = rows(recent).first { it.first == "Praterstraße" }.second
        val star = row.requireViewById<View>(R.id.actionSecondary)
        assertTrue(star.left > row.width / 2 && star.top < row.height / 2)
        pick(recent, "Praterstraße")
        shadowOf(map).receiveResult(recent.intent, shadowOf(recent).resultCode, shadowOf(recent).resultIntent)
        waitFor("the destination") { map.mapOverlayLayout.getChildAt(1).requireViewById<TextView>(R.id.addressView).text.toString() == "Praterstraße 42" }
        assertEquals("Praterstraße 42", map.mapOverlayLayout.getChildAt(1).requireViewById<TextView>(R.id.addressView).text.toString())
    }

    @Test
    fun aPastedDestinationIsSearched() {
        signIn()
        val pasted = enterDestination(launch())
        // Pasted: the whole text arrives in one change.
        pasted.requireViewById<AddressInputView>(R.id.destination).requireViewById<EditText>(R.id.query).setText("Prater")
        assertEquals("Praterstraße", pick(pasted, "Praterstraße")?.streetName)
    }

    @Test
    fun anEmptyFieldShowsWhatItIsFor() {
        signIn()
        val selection = enterDestination(launch())
        val start = selection.requireViewById<AddressInputView>(R.id.start)
        val destination = selection.requireViewById<AddressInputView>(R.id.destination)
        fun shown(field: View) = field.requireViewById<TextView>(R.id.address).takeIf { it.isShown }?.let { it.text.ifEmpty { it.hint } }.toString()
        // The pickup cleared, the destination out of focus tells what it is for; then the pickup.
        start.requestFocus()
        start.requireViewById<EditText>(R.id.query).requestFocus()
        start.requireViewById<View>(R.id.clearInput).performClick()
        idle()
        assertEquals("Destination", shown(destination))
        destination.requestFocus()
        idle()
        assertEquals("Pickup", shown(start))
    }

    @Test
    fun aReusedAddressComesFirstInTheRecents() {
        signIn()
        val map = launch()
        for (query in listOf("Praterstraße", "Mariahilfer")) {
            val typed = enterDestination(map)
            type(typed, query)
            pick(typed, query)
        }
        pick(enterDestination(map), "Praterstraße")

        val recents = rows(enterDestination(map)).map { it.first }
        assertEquals(listOf("Praterstraße", "Mariahilfer Straße"), recents.filter { it == "Praterstraße" || it == "Mariahilfer Straße" })
    }

    @Test
    fun aRecentsBookmarkDeletedAgainIsGoneFromTheStoredOnes() {
        signIn()
        val map = launch()
        val typed = enterDestination(map)
        type(typed, "Prater")
        pick(typed, "Praterstraße")

        // The recent's star files it under Home: stored with the backend's bookmark.
        val selection = enterDestination(map) as AddressSelectionActivity
        rows(selection).first { it.first == "Praterstraße" }.second.requireViewById<View>(R.id.actionSecondary).performClick()
        idle()
        (selection.supportFragmentManager.findFragmentByTag("bookmarkCategory") as DialogFragment).requireView()
            .requireViewById<ListView>(R.id.categoryList).performItemClick(null, 0, 0)
        val dao = selection.recentLocationDao
        fun stored() = dao.favoriteLocations.blockingGet().orEmpty()
        waitFor("the stored bookmark") { stored().isNotEmpty() }
        val favorite = stored().single()
        val location = favorite.location

        // Deleted again for the recent that has it: on the backend, then from the stored ones.
        selection.updateFavoritesUseCase.deleteBookmark(RecentLocation(location, FavoriteLocationEntity(location.id,
            favorite.bookmarkId, favorite.categoryId, favorite.categoryLabel, favorite.categoryIcon, 0L)))
        waitFor("the bookmark deleted") { stored().isEmpty() }
    }

    @Test
    fun theLastAddressReadAgainAfterTheBookmarksIsTheSame() {
        signIn()
        val map = launch()
        val typed = enterDestination(map)
        type(typed, "Prater")
        pick(typed, "Praterstraße")
        val dao = (enterDestination(map) as AddressSelectionActivity).recentLocationDao
        // The pick stores the pickup and the destination.
        waitFor("the visits") { dao.recentLocations(10).blockingFirst().size == 2 }
        val last = dao.lastLocation
        val street = last.blockingGet()!!.street
        // The stored bookmarks are read in between; the same Maybe, subscribed again, still answers that address.
        dao.favoriteLocations.blockingGet()
        assertEquals(street, last.blockingGet()?.street)
    }

    @Test
    fun theBookmarksReadAgainAfterTheLastAddressAreStillTheBookmarks() {
        signIn()
        val dao = (enterDestination(launch()) as AddressSelectionActivity).recentLocationDao
        val favorites = dao.favoriteLocations
        assertEquals(emptyList<Any>(), favorites.blockingGet())
        // The last address is read in between; the same Maybe, subscribed again, still reads the bookmarks.
        dao.lastLocation.blockingGet()
        assertEquals(emptyList<Any>(), favorites.blockingGet())
    }

    @Test
    fun thePoisRetryAsksAgainForTheSamePlace() {
        val api = app.userManager.forUser(signIn()).apiService
        // The first answer is lost on the way, as on a dropped connection; the next ones come from stubs/backend.
        var lost = 1
        val flaky = Proxy.newProxyInstance(BackendApi::class.java.classLoader, arrayOf(BackendApi::class.java)) { _, method, args ->
            if (method.name == "getPois" && lost-- > 0) Single.error<Any>(IOException("connection reset")) else method.invoke(api, *args.orEmpty())
        } as BackendApi
        val pois = PoiSuggestionsViewModel(flaky)
        pois.setPosition(Address(streetNumber = "2", localityLong = null, locality = "Wien", zip = "1010", country = null,
            countryIso = "AT", streetName = "Opernring", stationId = null, stationName = null, stationScheduleId = null,
            placeId = null, label = null, text = null, latitude = 48.2028, longitude = 16.3692, poiName = null))
        waitFor("the error") { pois.value is Resource.ErrorResource }

        // The error row's retry, as PoiActivity hands it on.
        pois.reload()
        waitFor("the POIs") { pois.value is Resource.Success }
        assertTrue((pois.value.data as List<*>).any { (it as Address).poiName == "Staatsoper" })
    }
}
