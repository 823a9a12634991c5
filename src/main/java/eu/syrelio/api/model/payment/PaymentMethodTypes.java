/*
 * Compares a payment type string against fixed type names, ignoring case, through the single
 * INSTANCE, since the constructor is private. Each method throws on a null argument through the
 * Kotlin parameter check. Otherwise it compares the whole string with case ignored, so no method
 * matches on a prefix or substring.
 */
package eu.syrelio.api.model.payment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentMethodTypes {
    public static final PaymentMethodTypes INSTANCE = new PaymentMethodTypes();

    private PaymentMethodTypes() {
    }

    public final boolean isAmazonPay(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Example: "amazonpay" and "AmazonPay" both return true, while "AMAZON" returns false.
        return StringsKt.equals(type, "AMAZONPAY", true);
    }

    public final boolean isRechnung(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "RECHNUNG", true);
    }

    public final boolean isBraintree(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "BRAINTREE", true);
    }

    public final boolean isBar(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "BAR", true);
    }

    public final boolean isKreditkarte(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "KREDITKARTE", true);
    }

    public final boolean isKundenkarte(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "KUNDENKARTE", true);
    }

    public final boolean isKundenkarteQrCode(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Because the whole string is compared, this check stays separate from isKundenkarte:
        // "kundenkarte_qrcode" matches here but not there.
        return StringsKt.equals(type, "KUNDENKARTE_QRCODE", true);
    }

    public final boolean isGooglePayBraintree(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "GOOGLEPAY_BRAINTREE", true);
    }

    public final boolean isPaypal(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "PAYPAL", true);
    }

    public final boolean isStandard(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "STANDARD", true);
    }

    public final boolean isUrl(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "URL", true);
    }

    public final boolean isGutschein(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "GUTSCHEIN", true);
    }
}
