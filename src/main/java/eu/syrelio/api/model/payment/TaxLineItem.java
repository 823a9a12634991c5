/*
 * Holds one tax entry as two doubles, a rate read from JSON mwst_satz and an amount from betrag,
 * exposed read-only.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class TaxLineItem implements Serializable {

    /** Steuersatz */
    @Json(name = "mwst_satz")
    private double mTaxRate;

    /** Betrag */
    @Json(name = "betrag")
    private double mAmount;

    public double getAmount() {
        return mAmount;
    }

    public double getTaxRate() {
        return mTaxRate;
    }

}
