/*
 * Holds one invoice line read from the JSON keys titel, mwst_satz, bruttobetrag and nettobetrag.
 * Only the title and the net amount have getters.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class InvoiceLineItem implements Serializable {

    @Json(name = "titel")
    private String mTitle;

    @Json(name = "mwst_satz")
    private double mTaxRate;

    @Json(name = "bruttobetrag")
    private double mAmountGross;

    @Json(name = "nettobetrag")
    private double mAmountNet;

    public double getAmountNet() {
        return this.mAmountNet;
    }

    public String getTitle() {
        return this.mTitle;
    }
}
