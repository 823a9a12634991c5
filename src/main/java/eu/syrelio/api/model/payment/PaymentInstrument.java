/*
 * Holds an amount, a title and an icon mapped from the JSON keys betrag, titel and icon, readable
 * only through getters.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class PaymentInstrument implements Serializable {

    @Json(name = "betrag")
    private double mAmount;

    @Json(name = "titel")
    private String mTitle;

    @Json(name = "icon")
    private String icon;

    public double getAmount() {
        return this.mAmount;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.mTitle;
    }
}
