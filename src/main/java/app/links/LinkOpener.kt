package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.branding2.BrandingRepository
import eu.syrelio.features.termslist.TermsListActivity

/**
 * Opens the pages the settings screen links to: the legal pages and the way to contact the
 * dispatch centre.
 */
object LinkOpener {

    /** The legal pages the branding names: terms, privacy policy and imprint. */
    @JvmStatic
    fun openLegal(context: Context) {
        context.startActivity(TermsListActivity.createIntent(context))
    }

    /**
     * The dispatch centre's phone number from the branding, in the dialer; without a number
     * nothing opens.
     */
    @JvmStatic
    fun openContact(context: Context) {
        val phoneNumber = BrandingRepository.getInstance().currentBranding.phoneNumber
        if (phoneNumber.isNullOrBlank()) {
            return
        }
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    }
}
