/*
 * Immutable value holding the tip choices, the selected tip value, a favourite payment method id
 * and a round-up flag, each bound to a JSON key through @Json on its constructor parameter. copy
 * and copy$default produce changed instances, and equals, hashCode and toString cover all four
 * properties.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentSettings {
    private final String favoritePaymentMethodID;
    private final boolean isRoundUp;
    private final int selectedTipValue;
    private final List<Integer> tipChoices;

    /**
     * tipChoices and favoritePaymentMethodID must be non-null and are checked before assignment;
     * the int and the boolean have no range check and are stored as given.
     */
    public PaymentSettings(@Json(name = "trinkgeldprozentliste") List<Integer> tipChoices, @Json(name = "trinkgeldprozent") int selectedTipValue, @Json(name = "zahlungsmittel_id") String favoritePaymentMethodID, @Json(name = "aufrunden") boolean isRoundUp) {
        Intrinsics.checkNotNullParameter(tipChoices, "tipChoices");
        Intrinsics.checkNotNullParameter(favoritePaymentMethodID, "favoritePaymentMethodID");
        this.tipChoices = tipChoices;
        this.selectedTipValue = selectedTipValue;
        this.favoritePaymentMethodID = favoritePaymentMethodID;
        this.isRoundUp = isRoundUp;
    }

    /**
     * Bits 1, 2, 4 and 8 select tipChoices, selectedTipValue, favoritePaymentMethodID and
     * isRoundUp, and a set bit keeps the current value. Example: mask 10 (2 + 8) keeps the
     * selected tip and the round-up flag and takes the list and id from the arguments.
     */
    public static PaymentSettings copy$default(PaymentSettings paymentSettings, List<Integer> tipChoices, int selectedTipValue, String favoritePaymentMethodID, boolean isRoundUp, int mask, Object marker) {
        if ((mask & 1) != 0) {
            tipChoices = paymentSettings.tipChoices;
        }
        if ((mask & 2) != 0) {
            selectedTipValue = paymentSettings.selectedTipValue;
        }
        if ((mask & 4) != 0) {
            favoritePaymentMethodID = paymentSettings.favoritePaymentMethodID;
        }
        if ((mask & 8) != 0) {
            isRoundUp = paymentSettings.isRoundUp;
        }
        return paymentSettings.copy(tipChoices, selectedTipValue, favoritePaymentMethodID, isRoundUp);
    }

    public final PaymentSettings copy(@Json(name = "trinkgeldprozentliste") List<Integer> tipChoices, @Json(name = "trinkgeldprozent") int selectedTipValue, @Json(name = "zahlungsmittel_id") String favoritePaymentMethodID, @Json(name = "aufrunden") boolean isRoundUp) {
        Intrinsics.checkNotNullParameter(tipChoices, "tipChoices");
        Intrinsics.checkNotNullParameter(favoritePaymentMethodID, "favoritePaymentMethodID");
        return new PaymentSettings(tipChoices, selectedTipValue, favoritePaymentMethodID, isRoundUp);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentSettings)) {
            return false;
        }
        PaymentSettings paymentSettings = (PaymentSettings) obj;
        // The primitives compare with ==, and the list and string compare through null-tolerant
        // areEqual.
        return Intrinsics.areEqual(this.tipChoices, paymentSettings.tipChoices) && this.selectedTipValue == paymentSettings.selectedTipValue && Intrinsics.areEqual(this.favoritePaymentMethodID, paymentSettings.favoritePaymentMethodID) && this.isRoundUp == paymentSettings.isRoundUp;
    }

    public final String getFavoritePaymentMethodID() {
        return this.favoritePaymentMethodID;
    }

    public final int getSelectedTipValue() {
        return this.selectedTipValue;
    }

    public final List<Integer> getTipChoices() {
        return this.tipChoices;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme in constructor order; Boolean.hashCode yields 1231
        // for true and 1237 for false.
        return (((((this.tipChoices.hashCode() * 31) + Integer.hashCode(this.selectedTipValue)) * 31) + this.favoritePaymentMethodID.hashCode()) * 31) + Boolean.hashCode(this.isRoundUp);
    }

    public final boolean isRoundUp() {
        return this.isRoundUp;
    }

    @Override
    public String toString() {
        return "PaymentSettings(tipChoices=" + this.tipChoices + ", selectedTipValue=" + this.selectedTipValue + ", favoritePaymentMethodID=" + this.favoritePaymentMethodID + ", isRoundUp=" + this.isRoundUp + ')';
    }
}
