package app.attribution

import android.content.SharedPreferences
import android.net.Uri
import app.prefs.PreferencesBase

/**
 * Remembers who sent the user through the last app link (the link's source, its app_id) and when,
 * so the next order can carry that attribution code while it is fresh.
 */
class AttributionManager(preferences: SharedPreferences) : PreferencesBase(preferences) {

	/** An attribution code and the wall-clock time (ms) at which its link was opened. */
	data class Attribution(val code: String, val timestamp: Long)

	private var attributionCode by stringPreference("attribution_code")
	private var attributionTimestamp by longPreference("attribution_timestamp")

	/** The attribution of the last app link that named a source, or null. */
	val attribution: Attribution?
		get() = attributionCode?.let { Attribution(it, attributionTimestamp) }

	/**
	 * Records the source of an opened app link; a link without a source leaves the last
	 * attribution as it is.
	 */
	fun handleAppLink(source: String?, uri: Uri) {
		if (source.isNullOrEmpty()) {
			return
		}
		attributionCode = source
		attributionTimestamp = System.currentTimeMillis()
	}
}
