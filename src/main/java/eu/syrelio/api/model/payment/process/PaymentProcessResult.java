/*
 * Maps JSON id and anzeige to a payment process id and a display text, exposing only the id
 * through getPaymentProcessId.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

/**
 * Ergebnis einer Bezahlvorgangsanfrage
 */
public class PaymentProcessResult {

    @Json(name = "id")
    private String mPaymentProcessID;

    @Json(name = "anzeige")
    private String mDisplayText;

    public String getPaymentProcessId() {
        return mPaymentProcessID;
    }
}
