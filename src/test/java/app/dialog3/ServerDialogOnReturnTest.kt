package app.dialog3

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.splash.LauncherTest
import eu.syrelio.AppTestRunner
import eu.syrelio.api.model.dialog.DialogData
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.dialogs.ActionDialogActivity
import eu.syrelio.features.maps.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

/** The server's pending dialogs show on the map screen when the user comes back to the app. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServerDialogOnReturnTest : LauncherTest() {
    private fun shownDialog(activity: MapsActivity) =
        activity.supportFragmentManager.findFragmentByTag("dialog_dialog") as DialogFragment?

    /** A registered account, stored as the welcome screen does: nothing is pending for it. */
    private fun registered(): String {
        val user = app.component.getVendorApi().registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail("bea.${System.nanoTime()}@example.org"); setPassword("secret1") })
        }).blockingFirst().userData
        app.userManager.storeUser(user)
        return user.mbAccount
    }

    /** A ride of the account ends: the server asks for a rating. */
    private fun finishRide(account: String) {
        val api = app.userManager.forUser(account).apiService
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()
        api.createOrder(NewOrder(product.id, listOf(OptionValueAddress("A-ADR", from)))).blockingFirst()
        backend.Backend.advanceClock(10 + 60 + 30 + 120 + 1)
    }

    private fun assertRatingShows(activity: MapsActivity) =
        assertTrue(texts(shownDialog(activity)!!.requireDialog().window!!.decorView).contains("How was your ride?"))

    @Test
    fun aDialogThatAroseWhileAwayShowsOnReturn() {
        val user = registered()
        val controller = Robolectric.buildActivity(MapsActivity::class.java).setup()
        idle()
        assertNull(shownDialog(controller.get()))
        // While the user is away, a ride of the account ends.
        controller.pause().stop()
        finishRide(user)
        // Back in the app, the map screen shows it.
        controller.start().resume()
        idle()
        assertRatingShows(controller.get())
    }

    @Test
    fun aPushForAnotherAccountShowsThatAccountsDialogAtOnce() {
        val other = registered()
        finishRide(other)
        registered()
        // The push's notification opens the map for the account it was sent to.
        val push = MapsActivity.createIntent(app).putExtra("user_id", other)
        val activity = Robolectric.buildActivity(MapsActivity::class.java, push).setup().get()
        idle()
        assertEquals(other, app.userManager.getComponent().userId)
        assertRatingShows(activity)
    }

    @Test
    fun aDialogInItsOwnScreenStillClosesTheScreenAfterARecreate() {
        registered()
        val data = DialogData(Bundle().apply { putString("id", "7"); putString("title", "News"); putString("text", "A new product") })
        val controller = Robolectric.buildActivity(ActionDialogActivity::class.java, ActionDialogActivity.createIntent(app, data)).setup()
        idle()
        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.dismiss()
        idle()
        assertTrue(controller.get().isFinishing)
    }
}
