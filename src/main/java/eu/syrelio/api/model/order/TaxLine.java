/*
 * Immutable pair of a tax percentage and an amount, both doubles, read from the JSON keys
 * mwst_satz and betrag through TaxLineJsonAdapter; equality and hashing cover both values.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class TaxLine {
    private final double amount;
    private final double taxPercent;

    /**
     * Parameter order is taxPercent then amount, matching the mwst_satz then betrag order the
     * adapter uses.
     */
    public TaxLine(@Json(name = "mwst_satz") double taxPercent, @Json(name = "betrag") double amount) {
        this.taxPercent = taxPercent;
        this.amount = amount;
    }

    public final TaxLine copy(@Json(name = "mwst_satz") double taxPercent, @Json(name = "betrag") double amount) {
        return new TaxLine(taxPercent, amount);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaxLine)) {
            return false;
        }
        TaxLine taxLine = (TaxLine) obj;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 unequal, unlike ==.
        // This keeps equals consistent with the Double.hashCode values used below.
        return Double.compare(this.taxPercent, taxLine.taxPercent) == 0 && Double.compare(this.amount, taxLine.amount) == 0;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getTaxPercent() {
        return this.taxPercent;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.taxPercent) * 31) + Double.hashCode(this.amount);
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(this.taxPercent);
        return "TaxLine(taxPercent=" + valueOf + ", amount=" + String.valueOf(this.amount) + ")";
    }
}
