/*
 * Checks ServerConfig over a SharedPreferences file of its own. With nothing stored, it yields the
 * built-in base URI and a null secret and headquarter. Values written through
 * SharedPrefsEnvironmentSettings into the same file are read back by a new ServerConfig.
 */
package app.prefs

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import eu.syrelio.AppTestRunner
import prefs.SharedPrefsEnvironmentSettings

@RunWith(AppTestRunner::class)
class ServerConfigTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("server_config_test", Context.MODE_PRIVATE)

    @Test
    fun baseUriFallsBackToTheBuiltInDefault() {
        val config: AppStorage = ServerConfig(context, prefs)
        assertEquals(Uri.parse("http://127.0.0.1/"), config.baseUri)
        assertNull(config.secret)
        assertNull(config.headquarter)
    }

    @Test
    fun debugSettingsReachTheNetworkSettings() {
        // The debug screen writes through its own object; a new ServerConfig over the same file
        // (as after a restart) reads the values.
        val debugSettings = SharedPrefsEnvironmentSettings(context, prefs)
        debugSettings.baseUrl = Uri.parse("http://10.0.2.2:8080/")
        debugSettings.path = "api"
        debugSettings.override = "4711"

        val config = ServerConfig(context, prefs)
        assertEquals("http://10.0.2.2:8080/api", config.baseUri.toString())
        // The single override value comes back both as headquarter and as centralId.
        assertEquals("4711", config.headquarter)
        assertEquals("4711", config.centralId)
    }
}
