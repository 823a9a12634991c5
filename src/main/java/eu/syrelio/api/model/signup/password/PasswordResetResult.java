/*
 * Receives a title and text that Moshi reads from the keys titel and text, and exposes them
 * read-only through two getters.
 */
package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

public class PasswordResetResult {
    @Json(name = "titel")
    private String mTitle;

    @Json(name = "text")
    private String mText;

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }
}
