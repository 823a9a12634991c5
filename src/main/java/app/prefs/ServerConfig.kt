package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import eu.syrelio.R
import prefs.EnvironmentSettings

/**
 * The app-wide preferences together with the server settings, on the default preferences file.
 * The debug settings screen edits base URL, path and override through [EnvironmentSettings]; the
 * network layer reads them through [AppStorage].
 */
open class ServerConfig(
    context: Context,
    sharedPreferences: SharedPreferences
) : AppPreferences(sharedPreferences), AppStorage, EnvironmentSettings {

    private val defaultBaseUrl: String = context.getString(R.string.default_base_url)

    private var storedBaseUrl by stringPreference("server_base_url")

    override var path by stringPreference("server_path")

    override var secret by stringPreference("server_secret")

    /**
     * The base URL without the path. Falls back to the built-in default while none is stored.
     */
    override var baseUrl: Uri
        get() = Uri.parse(storedBaseUrl ?: defaultBaseUrl)
        set(value) {
            storedBaseUrl = value.toString()
        }

    /**
     * The base URL with the stored path appended, e.g. "http://host/" and "api" give
     * "http://host/api".
     */
    override val baseUri: Uri
        get() {
            val base = baseUrl
            val extraPath = path ?: return base
            return base.buildUpon().appendEncodedPath(extraPath.trim('/')).build()
        }

    /** The dispatch center override; the same value as [centralId]. */
    override var override: String?
        get() = centralId
        set(value) {
            centralId = value
        }

    override val headquarter: String?
        get() = centralId
}
