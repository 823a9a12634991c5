/*
 * Declares the app's stored settings as properties backed by SharedPreferences keys, and keeps a
 * lazily created installation identifier.
 */
package app.prefs

import android.content.SharedPreferences
import java.util.UUID

open class AppPreferences(sharedPreferences: SharedPreferences) : PreferencesBase(sharedPreferences) {

    private var installationId by stringPreference("prefs_installation_id")
    var blockedStatesJson by stringPreference("user_blocked_states")

    var users by stringSetPreference("users")
    var activeUser by stringPreference("active_user")

    /** The dispatch center chosen on this device; null means the branding's own applies. */
    var centralId by stringPreference("central_id")

    // Rating:

    var clientScore by stringPreference("client_score")

    var ratingSubmitted by booleanPreference("rating_submitted", false)

    /**
     * An unset value reads as zero.
     */
    var ratingLastPrompted by longPreference("rating_last_prompted", 0)

    // Tutorial:

    var tutorialDragProductsShown by booleanPreference("tutorial_drag_products_shown", false)

    var tutorialDragActiveOrderShown by booleanPreference("tutorial_drag_active_order_shown", false)

    /**
     * Reads and writes the key "google_pay_deactivated", so renaming that key would lose saved
     * values.
     */
    var googlePayAutomaticallyAdded by booleanPreference("google_pay_deactivated", false)

    /**
     * Reads as an empty set when never stored.
     */
    var activeOrders by stringSetPreference("active_orders")

    var suppressedRatingDialogOrderIds by stringSetPreference("suppressed_rating_dialog_order_ids")

    /**
     * The first call stores a random UUID string. Later calls return it until clearInstallationId
     * removes it.
     */
    fun getOrCreateInstallationId(): String {
        return installationId ?: generateInstallationId()
    }

    private fun generateInstallationId(): String {
        installationId = UUID.randomUUID().toString()
        // Reads back the value just written. The androidx edit helper updates the in-memory
        // preferences at once, so it is not null here.
        return installationId!!
    }

    fun clearInstallationId() {
        installationId = null
    }

    companion object
}
