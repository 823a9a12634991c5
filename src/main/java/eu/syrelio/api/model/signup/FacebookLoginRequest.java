/*
 * Mutable request body built through setters and serialized by Moshi under the keys deviceinfo,
 * email, facebookid and token. There are no getters, so the fields are read only through
 * serialization. Any field left unset stays null.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class FacebookLoginRequest {
    @Json(name ="deviceinfo")
    private DeviceInfo mDeviceInfo;

    @Json(name="email")
    private String mEmail;

    @Json(name="facebookid")
    private String mFacebookID;

    @Json(name="token")
    private String mToken;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFacebookID(String facebookID) {
        mFacebookID = facebookID;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
