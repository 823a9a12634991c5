/*
 * Response wrapper whose "user" object Moshi reads into a UserData.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class UserResult {
    @Json(name = "user")
    private UserData mUserData;

    public UserData getUserData() {
        return mUserData;
    }
}
