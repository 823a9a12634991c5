/*
 * Works the bookmarks screen under Robolectric: adding a bookmark opens an address search and then
 * a category dialog, and a listed bookmark's row menu can change its category or address. Each
 * test opens the screen from the navigation drawer and answers the search by feeding in an
 * address, converted with AddressMapper, under the extra start. Where stored state must show, a
 * test rebuilds the screen from the same intent. The checks are that the category list offers
 * Home, Work and Other once, that moves change the row's icon, and that a cancelled category
 * picker for a new bookmark does not make a later change to a listed one add or copy a bookmark.
 */
package eu.syrelio.features.menu.bookmarks

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.observeOrders
import app.splash.LauncherTest
import com.google.android.material.navigation.NavigationView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.Address
import eu.syrelio.api.model.Bookmark
import eu.syrelio.api.model.BookmarkCategory
import eu.syrelio.features.maps.address.AddressMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The bookmark categories as the bookmarks screen offers them for a new bookmark and a moved one, against stubs/backend. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookmarkCategoriesTest : LauncherTest() {

    @Test
    fun theCategoriesOfferOtherOnceAndAMovedBookmarkTakesItsCategorysIcon() {
        signIn()
        val maps = launch()
        // The drawer's bookmarks item starts the screen, which is then built from that intent
        // taken off the shadow's queue.
        maps.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.menuBookmarks, 0)
        val screen = Robolectric.buildActivity(BookmarksActivity::class.java, shadowOf(maps).nextStartedActivity).setup().get()
        idle()
        // The add action starts the address search for a result, answered just below.
        shadowOf(screen).clickMenuItem(R.id.action_add)
        val address = Address().apply { streetName = "Stephansplatz"; streetNumber = "1"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("start", AddressMapper.fromApiAddress(address)))
        idle()
        // The category picker is the DialogFragment tagged dialog_categories.
        val categories = (screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment).requireView()
            .requireViewById<ListView>(R.id.categoryList)
        // Other must appear exactly once, after Home and Work.
        assertEquals(listOf("Home", "Work", screen.getString(R.string.bookmark_category_other)),
            (0 until categories.count).map { (categories.adapter.getItem(it) as BookmarkCategory).name })

        // Filed under Home, its row reads street, zip and town; then moved to Work from the row's menu: shown again, it has Work's icon.
        categories.performItemClick(null, 0, 0)
        idle()
        // The row's cardAmount shows the street and number, then the postcode and town.
        assertEquals("Stephansplatz 1, 1010 Wien", screen.requireViewById<RecyclerView>(R.id.listRecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.cardAmount).text.toString())
        // Clicking the row opens a popup of actions, read from the app shadow's latest popup
        // window and picked by title.
        fun moveTo(screen: BookmarksActivity, category: Int): BookmarksActivity {
            screen.requireViewById<RecyclerView>(R.id.listRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val actions = shadowOf(app).latestPopupWindow.contentView as ListView
            actions.performItemClick(null, (0 until actions.count).first { (actions.adapter.getItem(it) as MenuItem).title == "Change category" }, 0)
            idle()
            (screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment).requireView()
                .requireViewById<ListView>(R.id.categoryList).performItemClick(null, category, 0)
            idle()
            // Other asks for a name.
            (screen.supportFragmentManager.findFragmentByTag("dialog_bookmark_label") as DialogFragment?)?.let {
                val dialog = it.dialog as AlertDialog
                dialog.findViewById<EditText>(R.id.labelInput)!!.setText("Gym")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idle()
            }
            // A fresh screen built from the same intent shows the stored state rather than what
            // the old screen still holds.
            return Robolectric.buildActivity(BookmarksActivity::class.java, screen.intent).setup().get().also { idle() }
        }
        // createdFromResId gives the drawable resource that the row's image was made from.
        fun iconOf(screen: BookmarksActivity) = shadowOf(screen.requireViewById<RecyclerView>(R.id.listRecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<ImageView>(R.id.cardImage).drawable).createdFromResId
        val again = moveTo(screen, 1)
        assertEquals(R.drawable.work, iconOf(again))
        // Moved on to Other, it has no category icon, as one filed there.
        assertEquals(R.drawable.bookmark_icon, iconOf(moveTo(again, 2)))
    }

    @Test
    fun aListedBookmarksAddressChangesAfterANewOnesCategoryPickerWasCancelled() {
        signIn()
        val maps = launch()
        maps.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.menuBookmarks, 0)
        val intent = shadowOf(maps).nextStartedActivity
        // Each call builds a new screen from the same intent, so what it lists comes from storage.
        fun open() = Robolectric.buildActivity(BookmarksActivity::class.java, intent).setup().get().also { idle() }
        // Returns the category picker of the bookmark just begun, for the caller to fill in or
        // cancel.
        fun add(screen: BookmarksActivity, street: String): DialogFragment {
            shadowOf(screen).clickMenuItem(R.id.action_add)
            val address = Address().apply { streetName = street; streetNumber = "1"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("start", AddressMapper.fromApiAddress(address)))
            idle()
            return screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment
        }
        add(open(), "Stephansplatz").requireView().requireViewById<ListView>(R.id.categoryList).performItemClick(null, 0, 0)
        idle()
        // Reopened, a second bookmark is begun and its category picker cancelled; then the listed one gets a new address.
        val screen = open()
        // Cancelling the dialog leaves the second bookmark unfiled.
        add(screen, "Praterstraße").requireDialog().cancel()
        idle()
        screen.requireViewById<RecyclerView>(R.id.listRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val actions = shadowOf(app).latestPopupWindow.contentView as ListView
        // Change address starts the search again; its result carries the moved address.
        actions.performItemClick(null, (0 until actions.count).first { (actions.adapter.getItem(it) as MenuItem).title == "Change address" }, 0)
        val moved = Address().apply { streetName = "Kärntner Straße"; streetNumber = "5"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("start", AddressMapper.fromApiAddress(moved)))
        idle()
        val rows = open().requireViewById<RecyclerView>(R.id.listRecyclerView)
        // Exactly one bookmark must remain: the cancelled one was not stored, and the address
        // change did not add another.
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0)!!.itemView).any { it.contains("Kärntner Straße") })
    }

    @Test
    fun aListedBookmarkMovedAfterANewOnesCategoryPickerWasCancelledIsMovedNotCopied() {
        signIn()
        val maps = launch()
        maps.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.menuBookmarks, 0)
        val screen = Robolectric.buildActivity(BookmarksActivity::class.java, shadowOf(maps).nextStartedActivity).setup().get()
        idle()
        fun add(street: String): DialogFragment {
            shadowOf(screen).clickMenuItem(R.id.action_add)
            val address = Address().apply { streetName = street; streetNumber = "1"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("start", AddressMapper.fromApiAddress(address)))
            idle()
            return screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment
        }
        add("Stephansplatz").requireView().requireViewById<ListView>(R.id.categoryList).performItemClick(null, 0, 0)
        idle()
        // On the same screen a second bookmark is begun and its category picker cancelled; then the listed one is moved to Work.
        add("Praterstraße").requireDialog().cancel()
        idle()
        screen.requireViewById<RecyclerView>(R.id.listRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val actions = shadowOf(app).latestPopupWindow.contentView as ListView
        actions.performItemClick(null, (0 until actions.count).first { (actions.adapter.getItem(it) as MenuItem).title == "Change category" }, 0)
        idle()
        (screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment).requireView()
            .requireViewById<ListView>(R.id.categoryList).performItemClick(null, 1, 0)
        idle()
        // The stored list is read from the first emission of observeOrders, with each element cast
        // to Bookmark.
        val stored = app.userManager.userComponent().apiService.observeOrders().blockingFirst() as List<*>
        // One entry, the original address under Work: the bookmark was moved, not copied.
        assertEquals(listOf("Stephansplatz 1, 1010 Wien" to Bookmark.WORK), stored.map { (it as Bookmark).fullAddress to it.categoryId })
    }
}
