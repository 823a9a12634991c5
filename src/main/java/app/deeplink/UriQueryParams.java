/*
 * Turns a Uri's query string into a name-to-value map that holds one value per parameter name.
 */
package app.deeplink;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class UriQueryParams {
    public static final Map toQueryMap(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "getQueryParameterNames(...)");
        // Presized to the number of distinct names and filled in the iteration order of that name
        // set; the LinkedHashMap keeps that order for callers.
        Map linkedHashMap = new LinkedHashMap(queryParameterNames.size());
        for (String str2 : queryParameterNames) {
            // getQueryParameter returns only the first value of a repeated name, so "?a=1&a=2&b=x"
            // yields {a=1, b=x}. A null result throws IllegalStateException instead of inserting
            // null.
            String queryParameter = uri.getQueryParameter(str2);
            if (queryParameter != null) {
                Intrinsics.checkNotNullExpressionValue(queryParameter, "checkNotNull(...)");
                linkedHashMap.put(str2, queryParameter);
            } else {
                throw new IllegalStateException("Required value was null.".toString());
            }
        }
        return linkedHashMap;
    }
}
