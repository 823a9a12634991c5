/*
 * Carries a payment's remaining amount with its display title and text, filled by Moshi from
 * "betrag", "text" and "titel".
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

public class RestAmount {

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "text")
    private String mText;

    @Json(name = "titel")
    private String mTitle;

    public double getAmount() {
        return mAmount;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }
}
