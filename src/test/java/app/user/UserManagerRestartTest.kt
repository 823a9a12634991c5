/*
 * Checks that UserManager keeps its accounts across a restart. Each test builds one UserManager
 * over a shared preferences file, changes its users, then builds a second one over the same file
 * and reads the state back. Both instances make their per-user components from the running App's
 * component, so the restored active user's component can be checked too.
 */
package app.user

import android.content.Context
import app.prefs.ServerConfig
import com.squareup.moshi.Moshi
import eu.syrelio.api.model.signup.UserData
import injection.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UserManagerRestartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sharedPreferences = context.getSharedPreferences("user_manager_test", Context.MODE_PRIVATE)

    /** The per-user components of the app's own component, as App's UserManager makes them. */
    private val components = AppComponent.SubcomponentFactory { userId ->
        injection.UserComponent((context as eu.syrelio.App).component as app.di.ApplicationComponent, userId)
    }

    /**
     * Reads the JSON with a plain Moshi that has none of the app's adapters; the !! fails the test
     * if the result is null.
     */
    private fun userData(id: String): UserData =
        Moshi.Builder().build().adapter(UserData::class.java).fromJson("""{"id":"$id","passwort_erforderlich":{}}""")!!

    /** A UserManager as after a start of the app: new objects over the same preferences file. */
    private fun restart() = UserManager(ServerConfig(context, sharedPreferences), components)

    @Test
    fun aSignedInAccountSurvivesARestart() {
        val before = restart()
        assertFalse(before.isLoggedIn())
        before.storeUser(userData("4711"))
        before.storeUser(userData("0815"))
        // Two users are stored and one is made active, so the restart has to restore both the set
        // of ids and which of them is active.
        before.setActiveUser("4711")

        val after = restart()
        // The restored instance is initialized before it is checked; the signed-out test reads its
        // state without this call.
        after.initialize()

        assertTrue(after.isLoggedIn())
        assertEquals("4711", after.getActiveUserId())
        assertEquals(setOf("4711", "0815"), after.getUserIds())
        assertEquals("4711", after.userComponent().getUserId())
        assertEquals("4711", after.observeUserId().blockingFirst())
    }

    @Test
    fun aRemovedAccountStaysSignedOut() {
        val before = restart()
        before.storeUser(userData("4711"))
        before.removeUser("4711")

        val after = restart()

        assertFalse(after.isLoggedIn())
        assertEquals("", after.observeUserId().blockingFirst())
        assertTrue(after.getUserIds().isEmpty())
    }
}
