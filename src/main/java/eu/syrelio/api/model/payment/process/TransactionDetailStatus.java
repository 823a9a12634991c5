/*
 * Lists the three states a transaction detail can report, each read and written under its German
 * @Json name.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum TransactionDetailStatus {
    @Json(name = "OFFEN")
    OPEN,
    @Json(name = "IN_BEARBEITUNG")
    PROCESSING,
    @Json(name = "ABGESCHLOSSEN")
    FINISHED;

}
