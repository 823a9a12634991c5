/*
 * Drives the sign-in, registration and phone-confirmation screens, starting from the welcome
 * screen the launcher opens. Each screen is opened from the intent the previous one started and is
 * filled by view id, and the helpers call idle() after every input before anything is checked.
 * Results are read from the user state of the active user's component, from the next started
 * activity or result code, or from the latest dialog that is showing.
 */
package eu.syrelio.features.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.splash.LauncherTest
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import eu.syrelio.AppTestRunner
import eu.syrelio.R
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.api.model.signup.SocialMediaAccountData
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.login.smscode.SmsCodeActivity
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Welcome, sign-in and registration, social sign-in, the phone number with its SMS code, and the calling-code list. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp")
class SignInScreensTest : LauncherTest() {

    /**
     * Creates and resumes the activity class the intent names, loaded by its name, then idles; an
     * intent without an explicit component makes the !! throw.
     */
    private fun open(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().also { idle() }

    /** The welcome screen the launcher sends a new user to, and the form behind one of its buttons. */
    private fun fromWelcome(button: Int): ActivityController<out Activity> {
        // The launcher's first started activity is taken as the welcome screen, and the tapped
        // button's started activity becomes the returned form.
        val welcome = open(shadowOf(launch()).nextStartedActivity).get()
        welcome.requireViewById<TextView>(button).performClick()
        return open(shadowOf(welcome).nextStartedActivity)
    }

    private fun Activity.fill(vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> requireViewById<TextView>(id).text = text }
        idle()
    }

    private fun Activity.tick(id: Int) {
        requireViewById<CompoundButton>(id).isChecked = true
        idle()
    }

    private fun Activity.tap(id: Int) {
        requireViewById<TextView>(id).performClick()
        idle()
    }

    /**
     * The cast fails whenever the state is not a User, so this is called only where a sign-in or
     * registration is expected to have succeeded.
     */
    private fun user() = app.userManager.component.logger.userState.value as User

    /**
     * Only a dialog that is still showing counts; null means none is showing or it has no
     * AppCompat alert title view.
     */
    private fun dialogTitle(): CharSequence? =
        ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text

    /** An account the backend already holds (set up directly, as another device would have). */
    private fun registerOnBackend(email: String, password: String?, social: String? = null) {
        // The account is created through the app's sign-up API, not through the screens, and
        // blockingFirst waits for the answer. With social set, a social account of that id is
        // attached, so a callback carrying the same id can find it.
        val user = UserData().apply {
            setEmail(email)
            setPassword(password)
            setFirstName("Di")
            setLastName("Lee")
            if (social != null) setSocialMediaAccountData(SocialMediaAccountData().apply { setType("AMAZON"); setID(social); setSocialMediaToken("t1") })
        }
        app.component.getSignUpApi().registerUser(SignUpData().apply { setUserData(user) }).blockingFirst()
    }

    /**
     * Fills every field the form needs, ticks the terms box and submits; only the last name
     * varies, so an empty one takes the refusal path.
     */
    private fun registerForm(lastName: String): Activity {
        val form = fromWelcome(R.id.registerButton).get()
        form.fill(R.id.firstNameInput to "Ann", R.id.lastNameInput to lastName, R.id.phoneInput to "2015550123",
            R.id.registerEmailInput to "ann@example.org", R.id.passwordInput to "secret1")
        form.tick(R.id.termsCheckbox)
        form.tap(R.id.submitButton)
        return form
    }

    @Test
    fun registerFromWelcomeWithAllFields() {
        val form = registerForm("Lee")
        assertEquals("ann@example.org", user().email)
        assertEquals(MapsActivity::class.java.name, nextScreen(form))
    }

    @Test
    fun aNumberTypedBeforeTheEmailIsStoredOnceUnderItsCode() {
        val form = fromWelcome(R.id.registerButton).get()
        // The code is picked before the number is typed, so the national number 664 5554433 is
        // stored once under +43, without its space: +43 6645554433.
        pick(form, R.id.callingCodeButton, "Austria (43)")
        form.requireViewById<View>(R.id.phoneInput).requestFocus()
        form.fill(R.id.phoneInput to "664 5554433")
        // Leaving the number for the e-mail field writes it back in national form.
        form.requireViewById<View>(R.id.registerEmailInput).requestFocus()
        form.fill(R.id.firstNameInput to "Ann", R.id.lastNameInput to "Lee", R.id.registerEmailInput to "al@example.org", R.id.passwordInput to "secret1")
        form.tick(R.id.termsCheckbox)
        form.tap(R.id.submitButton)
        assertEquals("+43 6645554433", user().userPhoneNumber!!.formattedNumber)
    }

    @Test
    fun registrationRefusesAnEmptyLastName() {
        val form = registerForm("")
        assertEquals(form.getString(R.string.form_invalid_title), dialogTitle())
        assertFalse(app.userManager.isLoggedIn)
    }

    @Test
    fun signInWithEmailAndPasswordRefusesAWrongPassword() {
        registerOnBackend("bo@example.org", "secret1")
        val form = fromWelcome(R.id.loginButton).get()
        form.fill(R.id.emailInput to "bo@example.org", R.id.passwordInput to "wrong12")
        // A wrong password leaves the user signed out and the form open, so the same form is then
        // reused with the right password.
        form.tap(R.id.loginButton)
        assertFalse(app.userManager.isLoggedIn)

        form.fill(R.id.passwordInput to "secret1")
        form.tap(R.id.loginButton)
        assertEquals("bo@example.org", user().email)
    }

    @Test
    fun aGoogleResultRegistersTheGoogleAccount() {
        val form = fromWelcome(R.id.loginButton).get()
        // The sign-in result is set before the button is tapped, and the result of the activity it
        // starts is delivered by hand with RESULT_OK, so the form reads that account.
        Auth.setSignInResultForTest(GoogleSignInResult(GoogleSignInAccount("g-1", "id-token", "cy@example.org", "Cy", "Doe", null), Status.RESULT_SUCCESS))
        form.tap(R.id.googleButton)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        idle()
        // No account is linked to it yet: the form turns to registration, prefilled from the Google account.
        assertEquals("Doe", form.requireViewById<TextView>(R.id.lastNameInput).text.toString())
        // The e-mail field shows the Google account's address; the one typed there is registered.
        val email = form.requireViewById<TextView>(R.id.registerEmailInput)
        assertTrue(email.isShown)
        assertEquals("cy@example.org", email.text.toString())
        form.fill(R.id.phoneInput to "2015550123", R.id.registerEmailInput to "cy.doe@example.org")
        form.tick(R.id.termsCheckbox)
        form.tap(R.id.submitButton)
        assertEquals("cy.doe@example.org", user().email)
        assertFalse(user().isPasswordAvailable)
    }

    @Test
    fun theAmazonCallbackSignsInTheLinkedAccount() {
        registerOnBackend("di@example.org", null, social = "amzn-1")
        val form = fromWelcome(R.id.loginButton)
        // The callback carries the social id the backend account was registered with; the resolve
        // check shows that such a view intent is routed to RegisterSignInActivity.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("eu.syrelio://auth/amazon?customer_id=amzn-1&token=t2&email_address=di@example.org&name=Di%20Lee"))
        assertEquals(RegisterSignInActivity::class.java.name, app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name)
        // Delivered as a new intent to the sign-in form that is already open, instead of opening a
        // second one.
        form.newIntent(callback)
        idle()
        assertEquals("di@example.org", user().email)
        assertEquals(MapsActivity::class.java.name, nextScreen(form.get()))
    }

    @Test
    fun thePhoneNumberIsConfirmedWithTheCodeTheBackendSent() {
        val account = signIn()
        val screen = open(ConfirmPhoneNumberActivity.createIntent(app)).get()
        screen.fill(R.id.etFirstname to "Ed", R.id.etLastname to "Fox", R.id.etPhoneNumber to "2015550123")
        screen.tick(R.id.termsAgreedSwitch)
        // Next opens only once a calling code is known: here the device country's, on a fresh install.
        assertTrue(screen.requireViewById<TextView>(R.id.btNext).isEnabled)
        screen.tap(R.id.btNext)
        val sms = open(shadowOf(screen).nextStartedActivity.also { assertEquals(SmsCodeActivity::class.java.name, it.component?.className) }).get()
        // Confirm before the code is typed does nothing.
        sms.requireViewById<View>(R.id.submitCode).performClick()
        idle()
        assertFalse(sms.isFinishing)
        // No confirm tap follows, so entering the code the backend issued for this account is what
        // submits it and sets the OK result.
        sms.fill(R.id.etPinEntry to backend.Backend.verificationCode(account))
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(sms).resultCode)
        assertTrue(user().isPhoneNumberVerified)
    }

    @Test
    fun aConfirmationLeftBeforeTheBackendAnswersOpensNoCodeScreen() {
        signIn()
        val controller = open(ConfirmPhoneNumberActivity.createIntent(app))
        val screen = controller.get()
        screen.fill(R.id.etFirstname to "Ed", R.id.etLastname to "Fox", R.id.etPhoneNumber to "2015550123")
        screen.tick(R.id.termsAgreedSwitch)
        // Next, then Back at once: the screen is gone before the save's answer comes.
        screen.requireViewById<View>(R.id.btNext).performClick()
        // The screen is paused, stopped and destroyed before idling, so any answer to the save
        // arrives only after it is gone, and no code screen may start then.
        controller.pause().stop().destroy()
        idle()
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** Opens the calling-code list from [button], checks that its rows stand one under another, and picks [country]. */
    private fun pick(screen: Activity, button: Int, country: String) {
        screen.tap(button)
        val request = shadowOf(screen).nextStartedActivityForResult
        val list = open(request.intent).get()
        val rows = list.requireViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows.childCount > 5 && rows.getChildAt(1).top >= rows.getChildAt(0).bottom)
        (0 until rows.childCount).map(rows::getChildAt).first { it.findViewById<TextView>(R.id.title)?.text == country }.performClick()
        // The list's result code and intent are handed back to the screen by hand, because each
        // activity runs under its own controller.
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idle()
    }

    @Test
    fun aCallingCodePickedFromTheListReachesThePhoneNumber() {
        val form = fromWelcome(R.id.registerButton).get()
        // The device's country (the US) stays the code once a number of it is typed and left.
        form.requireViewById<View>(R.id.phoneInput).requestFocus()
        form.fill(R.id.phoneInput to "202 555 0147")
        form.requireViewById<View>(R.id.registerEmailInput).requestFocus()
        idle()
        // The button shows the country's flag followed by the code with its plus sign; picking
        // Austria then changes it to +43.
        assertEquals("🇺🇸 +1", form.requireViewById<TextView>(R.id.callingCodeButton).text.toString())
        pick(form, R.id.callingCodeButton, "Austria (43)")
        assertEquals("🇦🇹 +43", form.requireViewById<TextView>(R.id.callingCodeButton).text.toString())

        // Signing in within the same test opens the confirmation screen, whose calling-code button
        // has a different id from the registration form's.
        signIn()
        val screen = open(ConfirmPhoneNumberActivity.createIntent(app)).get()
        pick(screen, R.id.tvCallingCode, "Germany (49)")
        assertEquals("🇩🇪 +49", screen.requireViewById<TextView>(R.id.tvCallingCode).text.toString())
    }
}
