/*
 * Shows a server-blocked screen with a message, a button that restarts the app through
 * DebugSettingsActivity, and an optional support call card. The message comes from the "text"
 * extra written by createIntent, or from a default string when the extra is absent. The call card
 * is shown only when the branding phone number can be formatted, using DE as the region. Tapping
 * the card's button opens a dial intent.
 */
package eu.syrelio.features.login.serverblocked

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.IntentFactory
import app.ui.PhoneNumber
import app.core.Strings
import app.country.Alpha2CountryCode
import databinding.ActivityBlockedBinding
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Tracked
import results.BaseActivity

class ServerBlockedActivity : BaseActivity(), Tracked {
	/**
	 * config is lateinit and read in onCreate, so it must be assigned before onCreate runs or the
	 * property access throws.
	 */
	lateinit var config: BrandingData

	private val binding: ActivityBlockedBinding by BindingDelegate()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(binding.root)

		// A missing "text" extra gives null here, and showMessage then uses the default
		// server-blocked string.
		showMessage(intent.getStringExtra("text"))

		binding.debugSettingsButton.setOnClickListener {
			openDebugSettings()
		}
		// A null branding phone number becomes an empty string before formatting.
		val supportNumber = config.phoneNumber.orEmpty()
		val formatted = PhoneNumber.formatOrNull(supportNumber, Alpha2CountryCode.parse("DE"))
		// Only a successful format shows the call card; otherwise the card is removed from the
		// layout with GONE.
		if (formatted != null) {
			binding.callcard.visibility = View.VISIBLE
			binding.callButton.text = formatted.string
			binding.callButton.setOnClickListener {
				// The dial intent uses the same formatted string that the button displays.
				startActivity(IntentFactory.instance.dialIntent(formatted.string))
			}
		} else {
			binding.callcard.visibility = View.GONE
		}
	}

	private fun showMessage(text: String?) {
		binding.messageText.text = text ?: getString(Strings.server_blocked_message)
	}

	private fun openDebugSettings() {
		DebugSettingsActivity.restartApp(this)
	}

	// Inflates the binding on first access and caches it afterwards
	private class BindingDelegate : ReadOnlyProperty<Activity, ActivityBlockedBinding> {
		private var binding: ActivityBlockedBinding? = null

		/**
		 * The first call inflates and caches the binding; setContentView attaches its root, since
		 * attachToRoot is false.
		 */
		override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityBlockedBinding {
			binding?.let {
				return it
			}

			val inflater = thisRef.layoutInflater
			val contentView = thisRef.findViewById<ViewGroup>(android.R.id.content)
			return ActivityBlockedBinding.inflate(inflater, contentView, false)
				.also { binding = it }
		}
	}

	companion object {
		fun createIntent(
			context: Context,
			text: String?
		): Intent {
			// text may be null, which leads to the default message being shown.
			return Intent(context, ServerBlockedActivity::class.java).apply {
				putExtra("text", text)
			}
		}
	}
}
