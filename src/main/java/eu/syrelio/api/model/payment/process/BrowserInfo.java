/*
 * Holds an optional browser user agent string, read and written as the JSON property userAgent,
 * with no other state.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class BrowserInfo {

    @Nullable
    private final String userAgent;

    public BrowserInfo(@Json(name = "userAgent") @Nullable String userAgent) {
        this.userAgent = userAgent;
    }

    public final String getUserAgent() {
        return userAgent;
    }
}
