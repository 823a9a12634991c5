/*
 * Holds a payment result that Moshi fills reflectively from the German keys named in each @Json
 * annotation. Only the currency, the order id and the remaining amount have getters.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;

public class PaymentResult {

    @Json(name = "abrechnungsfirma")
    private String mFirm;

    @Json(name = "produktbeschreibung")
    private String mProductDescription;

    @Json(name = "order_id")
    private String mOrderID;

    @Json(name = "terminal")
    private String mTerminal;

    @Json(name = "id")
    private String mID;

    @Json(name = "zeitpunkt")
    private String mTimeStamp;

    @Json(name = "waehrung")
    private String mCurrency;

    /**
     * Stays 0.0 when "gesamtbetrag" is absent.
     */
    @Json(name = "gesamtbetrag")
    private double mFullAmount;

    /**
     * Nested object parsed through RestAmount's own annotated fields.
     */
    @Json(name = "restbetrag")
    private RestAmount mRestAmount;

    public String getCurrency() {
        return mCurrency;
    }

    public String getOrderId() {
        return mOrderID;
    }

    public RestAmount getRestAmount() {
        return mRestAmount;
    }

}
