/*
 * Lists the payment process states a status field can hold, each mapped to its German wire string
 * by @Json. Because no adapter is generated, Moshi's built-in enum adapter reads and writes these
 * names.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum PaymentProcessStatus {
    @Json(name = "SUCHE_ZAHLUNG")
    LOOKING_FOR_PAYMENT,
    @Json(name = "ZAHLUNG_GEFUNDEN")
    PAYMENT_FOUND,
    @Json(name = "KEINE_ZAHLUNG_GEFUNDEN")
    NO_PAYMENT_FOUND,
    @Json(name = "ZAHLUNG_TRANSAKTION")
    PAYMENT_TRANSACTION_PROCESSING,
    @Json(name = "ZAHLUNG_FEHLGESCHLAGEN")
    PAYMENT_TRANSACTION_FAILED,
    @Json(name = "ZAHLUNG_DURCHGEFUEHRT")
    PAYMENT_TRANSACTION_SUCCESS,
    @Json(name = "ZAHLUNG_ABGEBROCHEN")
    PAYMENT_TRANSACTION_CANCELLED
}
