/*
 * Mutable request body with two string fields, set through setters and serialized by Moshi under
 * versandgrund and versandart. Unset fields stay null.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class RequestVerificationData {
    @Json(name = "versandgrund")
    private String mVerificationReason;

    @Json(name = "versandart")
    private String mVerificationType;

    public void setVerificationReason(String verificationReason) {
        mVerificationReason = verificationReason;
    }

    public void setVerificationType(String verificationType) {
        mVerificationType = verificationType;
    }
}
