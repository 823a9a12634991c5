/*
 * Mutable sign-up request body combining an attributed app id, a token, device info and user data.
 * Moshi serializes these under the keys deeplink_app_id, socialmediatoken, deviceinfo and user.
 * Only userData can be read back through a getter; the other fields are reachable only through
 * serialization.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class SignUpData {
    /**
     * Shares the JSON key deeplink_app_id with AppEvent's referrer field.
     */
    @Json(name="deeplink_app_id")
    private String attributedAppId;

    @Json(name="socialmediatoken")
    private String socialMediaToken;

    @Json(name="deviceinfo")
    private DeviceInfo deviceInfo;

    @Json(name="user")
    private UserData userData;

    public UserData getUserData() {
        return userData;
    }

    public void setAttributedAppId(String attributedAppId) {
        this.attributedAppId = attributedAppId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSocialMediaToken(String socialMediaToken) {
        this.socialMediaToken = socialMediaToken;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
