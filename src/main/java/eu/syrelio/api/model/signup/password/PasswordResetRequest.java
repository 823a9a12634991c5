/*
 * Carries a single email that Moshi writes under the key email; call setEmail before serializing.
 */
package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

public class PasswordResetRequest {
    @Json(name = "email")
    private String mEmail;

    public void setEmail(String email) {
        mEmail = email;
    }
}
