/*
 * Holds a message from the key anzeigetext and a PaymentMethod from the key zahlungsmittel, which
 * is converted by whatever adapter Moshi uses for that class. Both values are read-only.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

import eu.syrelio.api.model.order.PaymentMethod;

import java.io.Serializable;

public class PaymentMethodPostResult implements Serializable {

    @Json(name = "anzeigetext")
    private String mMessage;

    @Json(name = "zahlungsmittel")
    private PaymentMethod mPaymentMethod;

    public String getMessage() {
        return this.mMessage;
    }

    public PaymentMethod getPaymentMethod() {
        return this.mPaymentMethod;
    }
}
