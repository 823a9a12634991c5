/*
 * Shows the legal-links screen. Each of the terms, privacy and imprint rows is either wired to
 * open its branding URL or hidden when that URL is null or empty. A click logs an analytics event
 * and takes the URL from the branding data captured at creation. It then fills the URL's language
 * placeholder and starts UrlLoadingActivity with a localised title.
 */
package eu.syrelio.features.termslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.analytics.AnalyticsCategory
import app.branding2.BrandingRepository
import app.ui.LocaleProvider
import eu.syrelio.R
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.databinding.ActivityTermsListBinding
import eu.syrelio.features.dataprivacy.UrlLoadingActivity
import results.BaseActivity2

class TermsListActivity : BaseActivity2() {

    /**
     * Kept as a field so the delegate, and with it the cached binding, lives as long as this
     * activity.
     */
    private val bindingDelegate = BindingDelegate()
    private val binding: ActivityTermsListBinding by bindingDelegate

    private val languageProvider by lazy { LocaleProvider() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of binding inflates the layout here. setContentView then attaches it,
        // because the delegate inflates without attaching.
        setContentView(binding.root)
        enableUpNavigation()
        title = getString(R.string.terms_list_title)

        // Branding is read once, and the click lambdas capture this snapshot rather than reading
        // the repository again on click.
        val brandingData = BrandingRepository.getInstance().currentBranding

        // This emptiness check keeps the error calls in the click handlers from firing. A row gets
        // a listener only when its URL is non-empty, and otherwise it is removed from layout with
        // GONE.
        if (!brandingData.agbUrl.isNullOrEmpty()) {
            binding.termsItem.setOnClickListener {
                onTermsClick(brandingData)
            }
        } else {
            binding.termsItem.visibility = View.GONE
        }

        if (!brandingData.dsgvoUrl.isNullOrEmpty()) {
            binding.privacyItem.setOnClickListener {
                onPrivacyClick(brandingData)
            }
        } else {
            binding.privacyItem.visibility = View.GONE
        }

        if (!brandingData.impressumUrl.isNullOrEmpty()) {
            binding.imprintItem.setOnClickListener {
                onLegalInfoClick(brandingData)
            }
        } else {
            binding.imprintItem.visibility = View.GONE
        }
    }

    private fun openUrl(title: String, url: String) {
        // Every occurrence of the placeholder is replaced, and a URL without it passes unchanged.
        val lang = languageProvider.currentLanguage
        // Fill the language placeholder of the URL with the current language
        startActivity(UrlLoadingActivity.newIntent(this, title, url.replace("{mbsprache}", lang)))
    }

    companion object {

        /**
         * A plain explicit intent, because the screen reads no extras.
         */
        fun createIntent(context: Context) = Intent(context, TermsListActivity::class.java)

        /**
         * These handlers are declared as extensions on the activity inside the companion. This
         * lets them call openUrl and getString on the receiver instance.
         */
        private fun TermsListActivity.onTermsClick(brandingData: BrandingData) {
            Analytics.trackEvent(AnalyticsCategory.COMMON, "SHOW_TERMS_OF_SERVICE")
            val agb = brandingData.agbUrl ?: error("Terms of condition URL (BrandingData.agbUrl) is null")
            openUrl(getString(R.string.static_list_item_title_terms), agb)
        }

        private fun TermsListActivity.onPrivacyClick(brandingData: BrandingData) {
            Analytics.trackEvent(AnalyticsCategory.COMMON, "PRIVACY_POLICY_OPENED")
            val dsgvoUrl = brandingData.dsgvoUrl ?: error("Privacy policy URL (BrandingData.dsgvoUrl) is null")
            openUrl(getString(R.string.static_list_item_title_privacy), dsgvoUrl)
        }

        private fun TermsListActivity.onLegalInfoClick(brandingData: BrandingData) {
            Analytics.trackEvent(AnalyticsCategory.COMMON, "PRIVACY_POLICY_OPENED")
            val impressumUrl = brandingData.impressumUrl ?: error("Legal info URL (BrandingData.impressumUrl) is null")
            openUrl(getString(R.string.static_list_item_title_imprint), impressumUrl)
        }
    }
}
