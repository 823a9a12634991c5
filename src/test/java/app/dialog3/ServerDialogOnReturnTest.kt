package app.dialog3

import androidx.fragment.app.DialogFragment
import app.splash.LauncherTest
import eu.syrelio.AppTestRunner
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.maps.MapsActivity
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

    @Test
    fun aDialogThatAroseWhileAwayShowsOnReturn() {
        // A registered account: nothing is pending when the user opens the app.
        val user = app.component.getVendorApi().registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail("bea.${System.nanoTime()}@example.org"); setPassword("secret1") })
        }).blockingFirst().userData
        app.userManager.storeUser(user)
        val controller = Robolectric.buildActivity(MapsActivity::class.java).setup()
        idle()
        assertNull(shownDialog(controller.get()))
        // While the user is away, a ride of the account ends: the server asks for a rating.
        controller.pause().stop()
        val api = app.userManager.forUser(user.mbAccount).apiService
        val from = api.searchAddresses("Stephansplatz", "A").blockingFirst().first()
        val product = api.getProducts(from.latitude, from.longitude, from.zip, from.countryIso, null).blockingGet().first()
        api.createOrder(NewOrder(product.id, listOf(OptionValueAddress("A-ADR", from)))).blockingFirst()
        backend.Backend.advanceClock(10 + 60 + 30 + 120 + 1)
        // Back in the app, the map screen shows it.
        controller.start().resume()
        idle()
        assertTrue(texts(shownDialog(controller.get())!!.requireDialog().window!!.decorView).contains("How was your ride?"))
    }
}
