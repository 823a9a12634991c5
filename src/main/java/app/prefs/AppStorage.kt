package app.prefs

import android.net.Uri

/**
 * The server settings the network layer reads: where the backend lives, the request-signing
 * secret and the dispatch center ("headquarter") sent with every request.
 */
interface AppStorage {
    /** The backend's base URI. */
    val baseUri: Uri

    /** The request-signing secret; null when none is stored. */
    val secret: String?

    /** The dispatch center chosen on this device; null means the branding's own applies. */
    val headquarter: String?
}
