package eu.syrelio.features.profile

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.hardware.biometrics.BiometricPrompt
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.network.PossibleNoContentTag
import app.network.observeOrders
import app.splash.LauncherTest
import com.google.android.material.navigation.NavigationView
import com.jakewharton.processphoenix.ProcessPhoenix
import eu.syrelio.App
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.Address
import eu.syrelio.api.model.Bookmark
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.signup.UserRequest
import eu.syrelio.api.model.signup.password.AuthRequest
import eu.syrelio.api.model.user.UserPhoneNumber
import eu.syrelio.features.login.password.set.SetPasswordActivity
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.login.welcome.WelcomeActivity
import eu.syrelio.features.maps.address.AddressMapper
import eu.syrelio.features.menu.bookmarks.BookmarksActivity
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import eu.syrelio.features.profile.deleteaccount.DeleteAccountActivity
import eu.syrelio.features.profile.overview.ProfileActivity
import eu.syrelio.features.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** The profile, the password, its protection of payments and rides, and the bookmarks, as the drawer opens them. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountScreensTest : LauncherTest() {

    private val api get() = app.userManager.userComponent().apiService

    private fun <T : Activity> next(from: Activity, screen: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().also { idle() }
    }

    private fun <T : Activity> fromDrawer(item: Int, screen: Class<T>): ActivityController<T> {
        val maps = launch()
        maps.requireViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        return next(maps, screen)
    }

    /** The user as stubs/backend holds it (GET user). */
    private fun storedUser() = api.fetchPaymentMethods(PossibleNoContentTag).blockingFirst()

    private fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    /** Stores the account's data on the backend and hands the answer to the app, as the profile's save does. */
    private fun update(data: UserData.() -> Unit) =
        app.userManager.userComponent().logger.onUserDataLoaded(api.updateUser(UserRequest().apply { setUserData(UserData().apply(data)) }).blockingFirst())

    /** An account without contact data (a device's own) is sent to sign-in from the drawer's Profile. */
    @Test
    fun anAccountWithoutContactDataGoesToSignIn() {
        signIn()
        fromDrawer(R.id.menuProfile, RegisterSignInActivity::class.java)
    }

    @Test
    fun theProfileSavesTheEditedNameAndPhoneNumber() {
        signIn()
        // An account with contact data: the drawer's Profile opens its profile.
        update { firstName = "Ann"; email = "berger@example.com" }
        val profile = fromDrawer(R.id.menuProfile, ProfileActivity::class.java).get()
        profile.type(R.id.profileFirstName, "Anna")
        profile.type(R.id.profileLastName, "Berger")
        val phone = profile.requireViewById<EditText>(R.id.profilePhoneNumber)
        phone.requestFocus()
        phone.setText("+43 664 1234567")
        // Leaving the field takes the calling code out of the number.
        profile.requireViewById<EditText>(R.id.profileEmail).requestFocus()
        idle()
        profile.requireViewById<Button>(R.id.profileSaveButton).performClick()
        idle()
        val stored = storedUser()
        assertEquals("Anna Berger", stored.displayName)
        assertEquals("+43", stored.userPhoneNumber?.callingCodeWithLeadingPlus)
        assertEquals("6641234567", stored.userPhoneNumber?.number)
        assertEquals("Anna Berger", profile.requireViewById<TextView>(R.id.profileName).text.toString())
        // The number is not verified yet, so confirming it is offered.
        assertTrue(profile.requireViewById<Button>(R.id.profileConfirmPhoneButton).isShown)
        // Leaving with an unsaved change asks to save or discard it.
        profile.type(R.id.profileLastName, "Bauer")
        profile.onBackPressedDispatcher.onBackPressed()
        idle()
        val ask = (profile.supportFragmentManager.findFragmentByTag("changed_data") as DialogFragment).dialog as AlertDialog
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(profile.isFinishing)
        assertEquals("Berger", storedUser().lastName)
        // Saved with the e-mail emptied, the stored address stays and the form shows it; a number typed with its
        // trunk 0 is stored without it and shown so: leaving asks nothing.
        val again = Robolectric.buildActivity(ProfileActivity::class.java, profile.intent).setup().get()
        waitFor("the stored number's calling code") { again.requireViewById<TextView>(R.id.profileCallingCode).text.contains("+43") }
        again.type(R.id.profileEmail, "")
        again.type(R.id.profilePhoneNumber, "0676 4445566")
        again.requireViewById<Button>(R.id.profileSaveButton).performClick()
        idle()
        assertEquals("berger@example.com", again.requireViewById<EditText>(R.id.profileEmail).text.toString())
        assertEquals("6764445566", again.requireViewById<EditText>(R.id.profilePhoneNumber).text.toString())
        // Passing through the phone field only reformats it: leaving asks nothing.
        again.requireViewById<EditText>(R.id.profilePhoneNumber).requestFocus()
        again.requireViewById<EditText>(R.id.profileFirstName).requestFocus()
        idle()
        assertEquals("0676 4445566", again.requireViewById<EditText>(R.id.profilePhoneNumber).text.toString())
        again.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(again.isFinishing)
    }

    /** The password choice's first option: set a password, then change it, confirming the current one. */
    @Test
    fun thePasswordIsChangedTwice() {
        val id = signIn()
        // An account with contact data: the drawer's Profile opens its profile.
        update { firstName = "Ann" }
        val controller = fromDrawer(R.id.menuProfile, ProfileActivity::class.java)
        val profile = controller.get()
        fun changePassword(current: String?, new: String) {
            profile.requireViewById<Button>(R.id.profilePasswordButton).performClick()
            idle()
            val choice = profile.supportFragmentManager.findFragmentByTag("password_change") as DialogFragment
            choice.dialog!!.requireViewById<TextView>(R.id.dualTitleText).performClick()
            idle()
            if (current != null) {
                val prompt = ShadowDialog.getLatestDialog() as AlertDialog
                prompt.findViewById<EditText>(R.id.passwordInput)!!.setText(current)
                prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idle()
            }
            val set = next(profile, SetPasswordActivity::class.java).get()
            set.type(R.id.newPasswordInput, new)
            set.type(R.id.repeatPasswordInput, new)
            shadowOf(set).clickMenuItem(R.id.actionSave)
            idle()
            assertTrue(set.isFinishing)
            // Back on the profile, which reloads the user.
            controller.pause().stop().restart().start().resume()
            idle()
        }
        changePassword(null, "first-secret")
        changePassword("first-secret", "second-secret")
        api.authenticate(false, AuthRequest(id, "second-secret")).blockingAwait()
    }

    /** A refused change says why (the server's text) and leaves Save on for another try. */
    @Test
    fun aRefusedPasswordChangeShowsTheServersReason() {
        signIn()
        update { firstName = "Ann"; setPassword("first-secret") }
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java,
            SetPasswordActivity.newIntent(app, "not-my-secret")).setup().get()
        idle()
        set.type(R.id.newPasswordInput, "second-secret")
        set.type(R.id.repeatPasswordInput, "second-secret")
        shadowOf(set).clickMenuItem(R.id.actionSave)
        idle()
        assertFalse(set.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The current password is wrong", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Turning on the password for rides asks for the password; a wrong one is refused and keeps the account signed in. */
    @Test
    fun aWrongPasswordAtTheProtectionPromptKeepsTheAccountSignedIn() {
        val id = signIn()
        api.updateUser(UserRequest().apply { setUserData(UserData().apply { email = "anna@example.com"; setPassword("my-secret") }) }).blockingFirst()
        val settings = fromDrawer(R.id.menuSettings, SettingsActivity::class.java).get()
        settings.requireViewById<SwitchCompat>(R.id.switchHistory).performClick()
        shadowOf(settings).clickMenuItem(R.id.action_new)
        idle()
        // The phone has no biometrics set up: "Use Password".
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, "Use Password")
        idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.findViewById<EditText>(R.id.passwordInput)!!.setText("wrong-one")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Wrong password", prompt.findViewById<TextView>(R.id.errorMessage)!!.text.toString())
        assertEquals(setOf(id), app.userManager.observeUserIds().blockingFirst())
        prompt.findViewById<EditText>(R.id.passwordInput)!!.setText("my-secret")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(true, storedUser().passwordOptions.historyPasswordUsed)
        // An account the backend no longer knows (deleted elsewhere): the next call is refused and signs it out.
        api.deleteAccount().blockingAwait()
        runCatching { storedUser() }
        idle()
        assertEquals(emptySet<String>(), app.userManager.observeUserIds().blockingFirst())
    }

    /** Deleting a password-protected account asks for the password: OK stays disabled while it is empty. */
    @Test
    fun anEmptyPasswordCannotDeleteAProtectedAccount() {
        signIn()
        update { firstName = "Ann"; email = "ann@example.com"; setPassword("my-secret") }
        val profile = fromDrawer(R.id.menuProfile, ProfileActivity::class.java).get()
        profile.requireViewById<Button>(R.id.profileDeleteAccountButton).performClick()
        val screen = next(profile, DeleteAccountActivity::class.java).get()
        screen.requireViewById<Button>(R.id.deleteButton).performClick()
        idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(prompt.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        prompt.findViewById<EditText>(R.id.input)!!.setText("my-secret")
        assertTrue(prompt.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
    }

    @Test
    fun twoBookmarksAreAddedAndOneRemoved() {
        signIn()
        val screen = fromDrawer(R.id.menuBookmarks, BookmarksActivity::class.java).get()
        val list = screen.requireViewById<RecyclerView>(R.id.listRecyclerView)
        fun add(street: String, category: Int, label: String?) {
            shadowOf(screen).clickMenuItem(R.id.action_add)
            val picker = shadowOf(screen).nextStartedActivityForResult
            val address = Address().apply { streetName = street; streetNumber = "1"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("start", AddressMapper.fromApiAddress(address)))
            idle()
            val categories = (screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment).requireView()
                .requireViewById<ListView>(R.id.categoryList)
            categories.performItemClick(null, if (category < 0) categories.count + category else category, 0)
            idle()
            if (label != null) {
                val dialog = (screen.supportFragmentManager.findFragmentByTag("dialog_bookmark_label") as DialogFragment).dialog as AlertDialog
                dialog.findViewById<EditText>(R.id.labelInput)!!.setText(label)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idle()
            }
        }
        add("Stephansplatz", 0, null)
        // The app's own "Other" category (the last one) asks for a name.
        add("Kärntner Straße", -1, "Gym")
        assertEquals(2, (api.observeOrders().blockingFirst() as List<*>).size)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Gym", row.requireViewById<TextView>(R.id.labelText).text.toString())
        assertTrue(row.requireViewById<TextView>(R.id.cardAmount).text.startsWith("Kärntner Straße 1, 1010"))
        // The search matches the name a row shows or the address, also of a bookmark given no label.
        val search = shadowOf(screen).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("stephans", false)
        assertEquals(1, list.adapter!!.itemCount)
        search.setQuery("gym", false)
        assertEquals(1, list.adapter!!.itemCount)
        search.setQuery("", false)
        idle()

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val actions = shadowOf(app).latestPopupWindow.contentView as ListView
        actions.performItemClick(null, (0 until actions.count).first { (actions.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }, 0)
        idle()
        assertEquals(listOf("Gym"), (api.observeOrders().blockingFirst() as List<*>).map { (it as Bookmark).name })
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** Turning the phone while a new bookmark's label is asked for keeps the bookmarks screen open. */
    @Test
    fun theLabelDialogOfANewBookmarkSurvivesARotation() {
        signIn()
        val controller = fromDrawer(R.id.menuBookmarks, BookmarksActivity::class.java)
        val screen = controller.get()
        shadowOf(screen).clickMenuItem(R.id.action_add)
        val picker = shadowOf(screen).nextStartedActivityForResult
        val address = Address().apply { streetName = "Graben"; streetNumber = "1"; zip = "1010"; locality = "Wien"; latitude = 48.2; longitude = 16.37 }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("start", AddressMapper.fromApiAddress(address)))
        idle()
        val categories = (screen.supportFragmentManager.findFragmentByTag("dialog_categories") as DialogFragment).requireView()
            .requireViewById<ListView>(R.id.categoryList)
        // The app's own "Other" category (the last one) asks for a name.
        categories.performItemClick(null, categories.count - 1, 0)
        idle()
        controller.recreate()
        idle()
        assertFalse(controller.get().isFinishing)
    }

    /** Confirming a stored number: after the phone is turned, the number's calling code is still selected. */
    @Test
    fun aStoredNumbersCallingCodeStaysSelectedWhenTheConfirmationIsTurned() {
        signIn()
        update { firstName = "Ann"; lastName = "Berger"; email = "ann@example.com"; setUserPhoneNumber(UserPhoneNumber("+43", "6641234567")) }
        val controller = Robolectric.buildActivity(ConfirmPhoneNumberActivity::class.java, ConfirmPhoneNumberActivity.createIntent(app)).setup()
        idle()
        fun callingCode() = controller.get().requireViewById<TextView>(R.id.tvCallingCode).text.toString()
        assertTrue(callingCode(), callingCode().contains("+43"))
        controller.recreate()
        idle()
        assertTrue(callingCode(), callingCode().contains("+43"))
        controller.get().requireViewById<SwitchCompat>(R.id.termsAgreedSwitch).isChecked = true
        assertTrue(controller.get().requireViewById<Button>(R.id.btNext).isEnabled)
    }

    /** Debug settings' reset: the app, started anew as its restart does, opens on Welcome as after a fresh install. */
    @Test
    fun theDebugResetStartsTheAppAnewOnWelcome() {
        signIn()
        val debug = fromDrawer(R.id.menuDebugSettings, DebugSettingsActivity::class.java).get()
        // Editing the server's path shows the reset.
        debug.type(R.id.pathInput, "v2")
        debug.requireViewById<Button>(R.id.backButton).performClick()
        assertEquals(ProcessPhoenix::class.java.name, nextScreen(debug))
        // A new process: App created anew over the data the reset left.
        AppTestRunner.forgetAnalytics(AnalyticsLogger::class.java)
        RuntimeEnvironment.application = Instrumentation.newApplication(App::class.java, app.baseContext).also { it.onCreate() }
        assertEquals(WelcomeActivity::class.java.name, nextScreen(launch()))
    }
}
