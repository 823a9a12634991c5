/*
 * An IOException whose message reports an HTTP status, the upper-cased request method and the
 * request URL, and says that local cache must be used instead.
 */
package eu.syrelio.di.app;

import okhttp3.HttpUrl;

import java.io.IOException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NoContentException extends IOException {

    public NoContentException(final String method, final HttpUrl url, final int status) {
        super(buildMessage(method, url, status));
    }

    /**
     * This is static because it runs inside the super(...) call, before the object exists.
     * Locale.ROOT turns "get" into "GET" whatever the device locale is.
     */
    private static String buildMessage(final String method, final HttpUrl url, final int status) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        String uppercaseMethod = method.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(uppercaseMethod, "toUpperCase(...)");
        return "Server responded with HTTP code " + status + " to request "+ uppercaseMethod +" " + url + "; local cache must be used instead";
    }
}
