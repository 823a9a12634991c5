/*
 * Shows a support ID and starts a support call when the button is pressed. createIntent writes the
 * ID and phone number under private keys, and the delegated properties read them back through
 * those same keys. The ID goes through SupportId.ofString and the number through
 * PhoneNumber.format. The view binding is inflated on first access and cached, so onCreate must
 * touch it before it installs the content view.
 */
package eu.syrelio.features.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.PhoneNumber
import app.ui.intentMappedExtra
import eu.syrelio.databinding.ActivitySupportCallBinding
import app.keys.BundleKeys
import app.core.Strings
import results.BaseActivity2
import support.SupportContactHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SupportCallActivity : BaseActivity2() {

    companion object IntentFactory {
        /**
         * The same keys are used to write the extras in createIntent and to read them back below,
         * so the two sides always match.
         */
        private val supportIdKey = BundleKeys.key("id")
        private val phoneNumberKey = BundleKeys.key("phone")

        fun createIntent(context: Context, supportId: String, supportPhoneNumber: String): Intent =
            Intent(context, SupportCallActivity::class.java)
                .putExtra(supportIdKey, supportId)
                .putExtra(phoneNumberKey, supportPhoneNumber)
    }

    private val viewBinding by ViewBindingDelegate<ActivitySupportCallBinding>()
    /**
     * SupportId.ofString rejects a blank string by throwing IllegalArgumentException.
     */
    private val supportId by intentMappedExtra(supportIdKey, SupportId::ofString)
    private val phoneNumber by intentMappedExtra(phoneNumberKey, PhoneNumber.Companion::format)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar()
        setTitle(Strings.v4)

        viewBinding.subtitleText.text = supportId.string
        viewBinding.primaryButton.setOnClickListener(this::startCall)
    }

    private fun startCall(view: View) {
        // The ID and the formatted number are passed on as plain strings.
        SupportContactHelper(this).contactSupport(supportId.string, phoneNumber.string)
    }

    /**
     * Caches the binding in its own field, so repeated reads return the view tree that
     * setContentView installed.
     */
    private class ViewBindingDelegate<T : ViewBinding> : ReadOnlyProperty<Activity, T> {
        private var binding: ViewBinding? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): T {
            // The content view is passed only as parent for layout params (attach is false);
            // setContentView attaches the root. The cast to T holds because this delegate is only
            // used with ActivitySupportCallBinding.
            return (binding ?: run {
                val root = thisRef.findViewById<ViewGroup>(android.R.id.content)
                ActivitySupportCallBinding.inflate(thisRef.layoutInflater, root, false)
                    .also { this.binding = it }
            }) as T
        }
    }
}
