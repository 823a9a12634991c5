package prefs

import android.net.Uri

/**
 * The environment the app talks to, as the debug settings screen edits it.
 */
interface EnvironmentSettings {
    var baseUrl: Uri

    var path: String?

    /** The dispatch center override; null when none is stored. */
    var override: String?
}
