/*
 * Mutable request body built through setters and serialized by Moshi under the keys deviceinfo,
 * email, google_id and token. There are no getters, and any unset field stays null.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class GoogleLoginRequest {
    @Json(name="deviceinfo")
    private DeviceInfo mDeviceInfo;

    @Json(name="email")
    private String mEmail;

    @Json(name="google_id")
    private String mGoogleID;

    @Json(name="token")
    private String mToken;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setGoogleID(String googleID) {
        mGoogleID = googleID;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
