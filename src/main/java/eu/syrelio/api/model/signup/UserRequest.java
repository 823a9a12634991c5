/*
 * Request body pairing a social media token, sent as "socialmediatoken", with the user's data
 * under "user"; both are only set here and Moshi serializes them.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class UserRequest {
    @Json(name = "socialmediatoken")
    private String mSocialMediaToken;
    @Json(name = "user")
    private UserData mUserData;

    public void setSocialMediaToken(String token) {
        mSocialMediaToken = token;
    }

    public void setUserData(UserData userData) {
        mUserData = userData;
    }
}
