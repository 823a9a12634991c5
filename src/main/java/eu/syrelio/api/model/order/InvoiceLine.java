/*
 * Immutable value type for one invoice line: a title plus three doubles read from the JSON keys
 * "nettobetrag", "mwst_satz" and "bruttobetrag". equals, hashCode and toString all cover the four
 * values, and no relation between the three numbers is checked anywhere.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class InvoiceLine {
    private final double afterTax;
    private final double preTax;
    private final double taxPercent;
    private final String title;

    /**
     * The JSON names map afterTax to "nettobetrag" and preTax to "bruttobetrag". The parameter
     * order is title, afterTax, taxPercent, preTax, which differs from the field order, so
     * positional calls must follow this signature. The title must not be null.
     */
    public InvoiceLine(@Json(name = "titel") String title, @Json(name = "nettobetrag") double afterTax, @Json(name = "mwst_satz") double taxPercent, @Json(name = "bruttobetrag") double preTax) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.afterTax = afterTax;
        this.taxPercent = taxPercent;
        this.preTax = preTax;
    }

    public final double getAfterTax() {
        return this.afterTax;
    }

    public final double getPreTax() {
        return this.preTax;
    }

    public final double getTaxPercent() {
        return this.taxPercent;
    }

    /**
     * Every value must be supplied, since no defaults exist. The result is a fresh instance and
     * this one stays unchanged.
     */
    public final InvoiceLine copy(@Json(name = "titel") String title, @Json(name = "nettobetrag") double afterTax, @Json(name = "mwst_satz") double taxPercent, @Json(name = "bruttobetrag") double preTax) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new InvoiceLine(title, afterTax, taxPercent, preTax);
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This
     * matches the Double.hashCode values used in hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoiceLine)) {
            return false;
        }
        InvoiceLine invoiceLine = (InvoiceLine) obj;
        if (!Intrinsics.areEqual(this.title, invoiceLine.title)) {
            return false;
        }
        if (Double.compare(this.afterTax, invoiceLine.afterTax) != 0) {
            return false;
        }
        if (Double.compare(this.taxPercent, invoiceLine.taxPercent) != 0) {
            return false;
        }
        return Double.compare(this.preTax, invoiceLine.preTax) == 0;
    }

    public int hashCode() {
        // Folds the four values in constructor order with multiplier 31, starting from the title's
        // hash.
        return (((((this.title.hashCode() * 31) + Double.hashCode(this.afterTax)) * 31) + Double.hashCode(this.taxPercent)) * 31) + Double.hashCode(this.preTax);
    }

    public String toString() {
        return "InvoiceLine(title=" + this.title + ", afterTax=" + this.afterTax + ", taxPercent=" + this.taxPercent + ", preTax=" + this.preTax + ")";
    }
}
