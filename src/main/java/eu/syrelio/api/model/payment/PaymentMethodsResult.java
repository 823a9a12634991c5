/*
 * Immutable value holding the display title, payment methods, vouchers and settlement types of one
 * payment-methods response; each constructor parameter's @Json name gives its JSON key. copy and
 * copy$default build changed instances, and equals and hashCode compare all four properties.
 * withPaymentMethodsCopied uses copy$default to replace only the payment-method list.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.syrelio.api.model.order.PaymentMethod;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import app.payment.OrderOptionUtils;

@JsonClass(generateAdapter = true)
public final class PaymentMethodsResult implements Serializable {
    private final List<PaymentMethod> paymentMethods;
    private final List<SettlementType> settlementTypes;
    @Nullable
    private final String titleText;
    /**
     * Holds PaymentMethod elements, the same element type as paymentMethods.
     */
    private final List<PaymentMethod> vouchers;

    /**
     * Only titleText may be null; each list argument is checked, and a null one is rejected before
     * any field is set.
     */
    public PaymentMethodsResult(@Json(name = "anzeige") @Nullable String titleText, @Json(name = "zahlungsmittel") List<PaymentMethod> paymentMethods, @Json(name = "gutscheine") List<PaymentMethod> vouchers, @Json(name = "abrechnungsart_auswahl") List<SettlementType> settlementTypes) {
        Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
        Intrinsics.checkNotNullParameter(vouchers, "vouchers");
        Intrinsics.checkNotNullParameter(settlementTypes, "settlementTypes");
        this.titleText = titleText;
        this.paymentMethods = paymentMethods;
        this.vouchers = vouchers;
        this.settlementTypes = settlementTypes;
    }

    /**
     * Each set mask bit (1 title, 2 payment methods, 4 vouchers, 8 settlement types) keeps the
     * value from paymentMethodsResult and ignores the passed argument; marker is never read.
     */
    public static PaymentMethodsResult copy$default(PaymentMethodsResult paymentMethodsResult, String titleText, List<PaymentMethod> paymentMethods, List<PaymentMethod> vouchers, List<SettlementType> settlementTypes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            titleText = paymentMethodsResult.titleText;
        }
        if ((mask & 2) != 0) {
            paymentMethods = paymentMethodsResult.paymentMethods;
        }
        if ((mask & 4) != 0) {
            vouchers = paymentMethodsResult.vouchers;
        }
        if ((mask & 8) != 0) {
            settlementTypes = paymentMethodsResult.settlementTypes;
        }
        return paymentMethodsResult.copy(titleText, paymentMethods, vouchers, settlementTypes);
    }

    public final PaymentMethodsResult copy(@Json(name = "anzeige") @Nullable String titleText, @Json(name = "zahlungsmittel") List<PaymentMethod> paymentMethods, @Json(name = "gutscheine") List<PaymentMethod> vouchers, @Json(name = "abrechnungsart_auswahl") List<SettlementType> settlementTypes) {
        Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
        Intrinsics.checkNotNullParameter(vouchers, "vouchers");
        Intrinsics.checkNotNullParameter(settlementTypes, "settlementTypes");
        return new PaymentMethodsResult(titleText, paymentMethods, vouchers, settlementTypes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentMethodsResult)) {
            return false;
        }
        PaymentMethodsResult paymentMethodsResult = (PaymentMethodsResult) obj;
        return Intrinsics.areEqual(this.titleText, paymentMethodsResult.titleText) && Intrinsics.areEqual(this.paymentMethods, paymentMethodsResult.paymentMethods) && Intrinsics.areEqual(this.vouchers, paymentMethodsResult.vouchers) && Intrinsics.areEqual(this.settlementTypes, paymentMethodsResult.settlementTypes);
    }

    public final List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }

    public final List<SettlementType> getSettlementTypes() {
        return this.settlementTypes;
    }

    @Nullable
    public final String getTitleText() {
        return this.titleText;
    }

    public final List<PaymentMethod> getVouchers() {
        return this.vouchers;
    }

    public final PaymentMethodsResult withPaymentMethodsCopied() {
        // Mask 13 is 1 + 4 + 8, so the title, vouchers and settlement types come from this
        // instance and only paymentMethods is replaced, by the list
        // OrderOptionUtils.filterOutHidden returns; this instance itself is not changed.
        return copy$default(this, (String) null, OrderOptionUtils.filterOutHidden(this.paymentMethods), (List) null, (List) null, 13, (Object) null);
    }

    @Override
    public int hashCode() {
        String title = this.titleText;
        // Combines the four properties in constructor order with multiplier 31; a null title adds
        // 0, which keeps the hash consistent with the null-tolerant equals.
        return ((((((title == null ? 0 : title.hashCode()) * 31) + this.paymentMethods.hashCode()) * 31) + this.vouchers.hashCode()) * 31) + this.settlementTypes.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentMethodsResult(titleText=" + this.titleText + ", paymentMethods=" + this.paymentMethods + ", vouchers=" + this.vouchers + ", settlementTypes=" + this.settlementTypes + ')';
    }
}
