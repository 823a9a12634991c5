package eu.syrelio.features.maps.rating

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.IntentFactory

/**
 * The intents that open this app's page in the app store, for the rating prompt.
 */
object RationaleHelper {

    /** The app's store page: the store app when one handles it, else the web page. */
    fun appStoreIntent(context: Context): Intent = IntentFactory.instance.storeIntent(context)

    /** The app's store page on the web, tried when no activity handles [appStoreIntent]. */
    fun fallbackIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
}
