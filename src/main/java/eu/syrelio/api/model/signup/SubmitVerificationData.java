package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

/**
 * Mutable request body holding an entered verification code and its type, serialized by Moshi
 * under eingabe and typ. Unset fields stay null.
 */
public class SubmitVerificationData {
    @Json(name="eingabe")
    private String mVerificationCode;

    @Json(name="typ")
    private String mVerificationType;

    public void setVerificationCode(String verificationCode) {
        mVerificationCode = verificationCode;
    }

    public void setVerificationType(String verificationType) {
        mVerificationType = verificationType;
    }
}
