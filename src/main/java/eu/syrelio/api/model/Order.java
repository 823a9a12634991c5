/*
 * Holds one order as read from JSON: addresses, times, amounts, driver and company details,
 * invoice, tax and payment lists, and a list of typed product options. Every option getter goes
 * through findOption, which picks an option by its type string. hasBill, hasHelp, hasRating and
 * hasStorno test that lookup for null. The remaining getters return stored fields, except
 * getCustomerServiceData, which bundles the service phone and support id into one nullable object.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.payment.InvoiceLineItem;
import eu.syrelio.api.model.payment.PaymentInstrument;
import eu.syrelio.api.model.payment.TaxLineItem;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public class Order implements Serializable {
    /**
     * Matched against statusNumber, not status, by isCanceled.
     */
    private static final String STATUS_NUMBER_CANCELED = "STORNO";
    @Json(name = "gesamtbetrag")
    private double mAmountTotal;
    @Json(name = "termin")
    private LocalDateTime mAppointment;
    @Json(name = "fahrzeug_bild")
    private String mCarImage;
    /**
     * Image of the dispatching company, shown in the history list when there is no driver image.
     */
    @Json(name = "zentrale_logo")
    private String mCompanyLogo;
    @Json(name = "marketype")
    private String mCarType;
    @Json(name = "waehrung")
    private String mCurrency;
    @Json(name = "telefon_kundenservice")
    private String mCustomerServicePhone;
    @Json(name = "ziel_adresse")
    private Address mDestinationAddress;
    @Json(name = "gefahrene_kilometer")
    private double mDistance;
    @Json(name = "fahrer_bild")
    private String mDriverImage;
    @Json(name = "fahrer_name")
    private String mDriverName;
    @Json(name = "fahrtdauer")
    private double mDuration;
    @Json(name = "abgeschlossen")
    private LocalDateTime mFinished;
    @Json(name = "zentrale_name")
    private String mHeadquarterName;
    /**
     * Set when car model, licence plate and company are not to be shown for this order.
     */
    @Json(name = "details_ausblenden")
    private boolean mHidesDetails;
    @Json(name = "rechnungspositionliste")
    private List<InvoiceLineItem> mInvoiceLines;
    @Json(name = "kennzeichen")
    private String mLicensePlate;
    /**
     * A mixed list of option subtypes; each option is looked up by its type string and cast to the
     * class its getter expects.
     */
    @Json(name = "optionen")
    private List<ProductOption<?>> mOptions;
    @Json(name = "zahlungsmittelliste")
    private List<PaymentInstrument> mPaymentInstruments;
    @Json(name = "zeige_bewerten")
    private boolean mShowRating;
    @Json(name = "route_einblenden")
    private boolean mShowRoute;
    @Json(name = "abfahrt_adresse")
    private Address mStartAddress;
    @Json(name = "support_id")
    private String mSupportId;
    @Json(name = "mehrwertsteuerliste")
    private List<TaxLineItem> mTaxLines;
    @Json(name = "gutschein")
    private Voucher mVoucher;
    @Json(name = "id")
    private String id;
    @Json(name = "status")
    private String status;
    @Json(name = "status_nummer")
    private String statusNumber;

    /**
     * A linear scan that returns the first option whose type equals the given string. Null entries
     * are skipped, a null list or no match gives null, and if two options share a type the later
     * ones are never returned.
     */
    private ProductOption<?> findOption(String str) {
        List<ProductOption<?>> list = this.mOptions;
        if (list != null) {
            for (ProductOption<?> productOption : list) {
                if (productOption == null || !productOption.getType().equals(str)) continue;
                return productOption;
            }
        }
        return null;
    }

    public List<TaxLineItem> getTaxLines() {
        return this.mTaxLines;
    }

    public Voucher getVoucher() {
        return this.mVoucher;
    }

    public boolean hasBill() {
        // True only when an option typed "QuittungAnfordern" exists; hasHelp, hasRating and
        // hasStorno follow the same pattern with their own type strings.
        return this.getBillOption() != null;
    }

    public boolean hasDriverInfo() {
        // Either a driver name or a driver image is enough; when both are null or empty the result
        // is false.
        return !TextUtils.isEmpty(this.mDriverName) || !TextUtils.isEmpty(this.mDriverImage);
    }

    public boolean hasHelp() {
        return this.getHelpOption() != null;
    }

    public boolean hasRating() {
        return this.getRatingOption() != null;
    }

    public boolean hasStorno() {
        return this.getStornoOption() != null;
    }

    public boolean isCanceled() {
        // The constant goes first so a null statusNumber gives false without an exception.
        return STATUS_NUMBER_CANCELED.equals(this.statusNumber);
    }

    public boolean isShowRating() {
        // Read straight from the JSON flag, separate from hasRating, which depends on the options
        // list.
        return this.mShowRating;
    }

    public boolean isShowRoute() {
        return this.mShowRoute;
    }

    public double getAmountTotal() {
        return this.mAmountTotal;
    }

    public LocalDateTime getAppointment() {
        return this.mAppointment;
    }

    public OptionBill getBillOption() {
        // The cast assumes that an option with this type was read as an OptionBill, and any other
        // class there throws ClassCastException; each option getter below follows the same rule
        // with its own class.
        return (OptionBill) this.findOption("QuittungAnfordern");
    }

    public String getCarImage() {
        return this.mCarImage;
    }

    public String getCarType() {
        return this.mCarType;
    }

    public String getCompanyLogo() {
        return this.mCompanyLogo;
    }

    public boolean hidesDetails() {
        return this.mHidesDetails;
    }

    public String getCurrency() {
        return this.mCurrency;
    }

    public CustomerServiceData getCustomerServiceData() {
        String phoneNumber = this.mCustomerServicePhone;
        // No phone number means no service data at all, even when a support id is set.
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        String supportId = this.mSupportId;
        // An empty support id is turned into null, so callers only test for null. Phone "123" with
        // support id "" yields data holding "123" and null.
        if (TextUtils.isEmpty(supportId)) {
            supportId = null;
        }
        return new CustomerServiceData(phoneNumber, supportId);
    }

    public Address getDestinationAddress() {
        return this.mDestinationAddress;
    }

    public double getDistance() {
        return this.mDistance;
    }

    public String getDriverImage() {
        return this.mDriverImage;
    }

    public String getDriverName() {
        return this.mDriverName;
    }

    public double getDuration() {
        return this.mDuration;
    }

    public OptionSyvaNo getSyvaNoOption() {
        return (OptionSyvaNo) this.findOption("Stammfahrer");
    }

    public LocalDateTime getFinished() {
        return this.mFinished;
    }

    public String getHeadquarterName() {
        return this.mHeadquarterName;
    }

    public OptionHelp getHelpOption() {
        return (OptionHelp) this.findOption("Hilfe");
    }

    public String getId() {
        return this.id;
    }

    public List<InvoiceLineItem> getInvoiceLines() {
        return this.mInvoiceLines;
    }

    public String getLicensePlate() {
        return this.mLicensePlate;
    }

    public List<PaymentInstrument> getPaymentInstruments() {
        return this.mPaymentInstruments;
    }

    public OptionPayment getPaymentOption() {
        return (OptionPayment) this.findOption("Payment");
    }

    public OptionRating getRatingOption() {
        return (OptionRating) this.findOption("Bewerten");
    }

    public Address getStartAddress() {
        return this.mStartAddress;
    }

    public OptionStorno getStornoOption() {
        return (OptionStorno) this.findOption("Storno");
    }

    public String getSupportId() {
        return this.mSupportId;
    }

    /**
     * Immutable pair of service phone and support id. When built by getCustomerServiceData, the
     * phone is non-empty and the support id is either non-empty or null.
     */
    public static class CustomerServiceData {
        private final String phoneNumber;
        private final String supportId;

        public CustomerServiceData(String phoneNumber, String supportId) {
            this.phoneNumber = phoneNumber;
            this.supportId = supportId;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public String getSupportId() {
            return this.supportId;
        }
    }

}
