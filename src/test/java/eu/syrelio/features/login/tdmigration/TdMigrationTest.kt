package eu.syrelio.features.login.tdmigration

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.splash.LauncherTest
import com.rd.PageIndicatorView
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.signup.password.AuthRequest
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.features.maps.MapsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The former app's data on the device: the launcher opens the migration, whose steps create the account. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TdMigrationTest : LauncherTest() {
    private val address = "anna.${System.nanoTime()}@example.org"

    private fun plant(addresses: Int) {
        File(app.filesDir, "migrate-data.json").writeText(
            """{"user":{"email":"$address","mobile_phone":"+43 660 1234567","name":"Anna Muster"}}"""
        )
        val list = (1..addresses).joinToString(",") {
            """{"id":$it,"title":"Address $it","company":"","name":"Anna Muster","street_address":"Hauptstr. $it","zip_code":"10115","city":"Berlin","country":"DE"}"""
        }
        if (addresses > 0) File(app.filesDir, "migrate-payment.json").writeText("""{"billing_addresses":[$list]}""")
    }

    private fun Activity.click(id: Int) {
        requireViewById<View>(id).performClick()
        idle()
    }

    /** Opens the migration the launcher sends to and goes past its welcome and name steps. */
    private fun migrationPastTheName(): Activity {
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(TdMigrationActivity::class.java.name, next.component?.className)
        val migration = Robolectric.buildActivity(TdMigrationActivity::class.java, next).setup().get()
        idle()
        migration.click(R.id.firstButton)
        assertEquals("Anna", migration.requireViewById<EditText>(R.id.inputFormFirstInput).text.toString())
        migration.click(R.id.progressButton)
        return migration
    }

    private fun Activity.submitPassword(password: String) {
        requireViewById<EditText>(R.id.passwordInput).setText(password)
        click(R.id.button)
    }

    private fun dismissDialog(expected: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(expected), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        idle()
    }

    @Test
    fun theFormerAppsAccountMovesOverStepByStep() {
        plant(addresses = 2)
        val migration = migrationPastTheName()
        // Several billing addresses: one has to be chosen before going on.
        migration.click(R.id.button)
        dismissDialog(R.string.billing_address_dialog_message)
        migration.requireViewById<RecyclerView>(R.id.epoxyList).getChildAt(1).performClick()
        migration.click(R.id.button)
        // The login data: the former e-mail address, the third of three steps; a short password is refused.
        assertEquals(address, migration.requireViewById<EditText>(R.id.emailInput).text.toString())
        assertEquals(2, migration.requireViewById<PageIndicatorView>(R.id.stepper).selection)
        migration.submitPassword("abc")
        dismissDialog(R.string.td_migration_login_data_invalid)
        migration.submitPassword("secret12")
        migration.click(R.id.scrollActionButton)
        migration.click(R.id.secondButton)
        assertEquals(MapsActivity::class.java.name, nextScreen(migration))
        // The account exists on the server with the new password, the old app's data are gone,
        // and the map opens on it.
        val account = app.component.getVendorApi().loginWithFms(true, AuthRequest(address, "secret12")).blockingFirst().userData.mbAccount
        assertFalse(File(app.filesDir, "migrate-data.json").exists())
        val content = launch().supportFragmentManager.findFragmentById(R.id.user_map_container) as eu.syrelio.features.maps.UserMapFragment
        assertEquals(account, content.getTitle())
    }

    @Test
    fun oneAddressGoesStraightToTheLoginDataAndAMovedUserSignsIn() {
        app.component.getVendorApi().registerUser(SignUpData().apply {
            setUserData(UserData().apply { setEmail(address); setPassword("secret1") })
        }).blockingFirst()
        plant(addresses = 1)
        val migration = migrationPastTheName()
        assertNull(migration.findViewById(R.id.epoxyList))
        assertEquals(1, migration.requireViewById<PageIndicatorView>(R.id.stepper).selection)
        migration.submitPassword("secret12")
        // The server knows the user: the migration's data go and the start leads to signing in.
        dismissDialog(R.string.td_migration_login_data_duplicate)
        assertFalse(File(app.filesDir, "migrate-data.json").exists())
        assertEquals(MapsActivity::class.java.name, nextScreen(migration))
    }

    @Test
    fun aRecreatedMigrationStillShowsItsSteps() {
        plant(addresses = 1)
        val next = shadowOf(launch()).nextStartedActivity
        val controller = Robolectric.buildActivity(TdMigrationActivity::class.java, next).setup()
        idle()
        // E.g. a rotation: the new instance starts the steps again, with their content and back handling.
        controller.recreate()
        idle()
        controller.get().click(R.id.firstButton)
        assertEquals("Anna", controller.get().requireViewById<EditText>(R.id.inputFormFirstInput).text.toString())
    }

    @Test
    fun theNewsletterChoiceSentIsTheOneShownAfterGoingBackAStep() {
        plant(addresses = 1)
        val migration = migrationPastTheName() as TdMigrationActivity
        migration.requireViewById<CheckBox>(R.id.newsletterCheckbox).performClick()
        // Back to the name and on again: the login data show the newsletter unticked, and so it is sent.
        migration.onBackPressedDispatcher.onBackPressed()
        idle()
        migration.click(R.id.progressButton)
        assertFalse(migration.requireViewById<CheckBox>(R.id.newsletterCheckbox).isChecked)
        migration.submitPassword("secret12")
        assertFalse(app.component.getVendorApi().loginWithFms(true, AuthRequest(address, "secret12")).blockingFirst().userData.isNewsletter)
    }
}
