/*
 * Holds a single payment method identifier, which Moshi binds to the JSON key "paymentmethod_id".
 * Equality, hashing and the text form all depend on that one string.
 */
package eu.syrelio.api.model.order;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class OptionPaymentValue {

    /**
     * Only the constructor sets this field, and it rejects null, so hashCode can call it without a
     * null check.
     */
    private String paymentMethodID;

    public OptionPaymentValue(@Json(name = "paymentmethod_id") String paymentMethodID) {
        Intrinsics.checkNotNullParameter(paymentMethodID, "paymentMethodID");
        this.paymentMethodID = paymentMethodID;
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public final OptionPaymentValue copy(@Json(name = "paymentmethod_id") String paymentMethodID) {
        Intrinsics.checkNotNullParameter(paymentMethodID, "paymentMethodID");
        return new OptionPaymentValue(paymentMethodID);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionPaymentValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.paymentMethodID, ((OptionPaymentValue) obj).paymentMethodID);
    }

    public final String getID() {
        return this.paymentMethodID;
    }

    @Override
    public int hashCode() {
        return this.paymentMethodID.hashCode();
    }

    @Override
    public String toString() {
        return "OptionPaymentValue(paymentMethodID=" + this.paymentMethodID + ')';
    }
}
