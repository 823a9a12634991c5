/*
 * Holds the device info, email and password that Moshi writes under the keys deviceinfo, email and
 * passwort as a request body. The values are set through the two-argument constructor or the
 * setters, and since the class has no getters they only leave it through serialization.
 */
package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

import eu.syrelio.api.model.signup.DeviceInfo;

public class AuthRequest {
    @Json(name = "deviceinfo")
    private DeviceInfo mDeviceInfo;

    @Json(name = "email")
    private String mEmail;

    /**
     * The JSON key is passwort, not password, so renaming the annotation changes what the server
     * receives.
     */
    @Json(name = "passwort")
    private String mPassword;

    public AuthRequest() {
    }

    public AuthRequest(String email, String password) {
        mEmail = email;
        mPassword = password;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
