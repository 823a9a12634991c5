package app.network2

import android.net.Uri
import java.util.Locale

/**
 * Reads the dispatch center ("MBZENTRALE") a URI already carries: browser URLs get the client
 * headers as lower-case query parameters (UserAgentParamsInterceptor.addQueryParams), so a URI
 * built that way names its center in "mbzentrale".
 */
object CentralIdResolver {

    private val PARAMETER = "MBZENTRALE".lowercase(Locale.US)

    /** The center named in the URI, or null when it names none. */
    @JvmStatic
    fun fromUri(uri: Uri): String? =
        if (uri.isHierarchical) uri.getQueryParameter(PARAMETER)?.takeIf { it.isNotEmpty() } else null
}
