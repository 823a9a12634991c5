/*
 * Holds one pairing code, mapped by Moshi to and from the JSON key "code".
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

public class PaymentProcessPairingCode {

    @Json(name = "code")
    private String mPairingCode;

    public void setPairingCode(String toSet) {
        this.mPairingCode = toSet;
    }

}
