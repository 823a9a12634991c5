/*
 * Static helpers for payment forms: two presets that set the three challenge and exemption flags
 * on a ThreeDSecureRequest, and an amount formatter. Each public method only forwards to a private
 * one.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import com.braintreepayments.api.ThreeDSecureRequest;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentFormHelper {

    public static final void applyDefaultOptions(ThreeDSecureRequest form) {
        applyDefaultFlags(form);
    }

    public static final void applyAlternateOptions(ThreeDSecureRequest form) {
        applyAlternateFlags(form);
    }

    public static final String formatAmount(double value, String currency) {
        return formatWithCurrencyDigits(value, currency);
    }

    /**
     * Asks for no challenge, either on card add or in general, and asks for an exemption.
     */
    private static final void applyDefaultFlags(ThreeDSecureRequest form) {
        form.setCardAddChallengeRequested(Boolean.FALSE);
        form.setChallengeRequested(false);
        form.setExemptionRequested(true);
    }

    /**
     * The exact opposite of the default preset: challenges on, exemption off.
     */
    private static final void applyAlternateFlags(ThreeDSecureRequest form) {
        form.setCardAddChallengeRequested(Boolean.TRUE);
        form.setChallengeRequested(true);
        form.setExemptionRequested(false);
    }

    /**
     * Prints plain digits in the US locale, with exactly as many decimals as the currency uses.
     */
    private static final String formatWithCurrencyDigits(double value, String currency) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(numberFormat, "getNumberInstance(...)");
        // Without grouping, 1234.5 with "EUR" becomes "1234.50" and not "1,234.50".
        numberFormat.setGroupingUsed(false);

        // A null currency is formatted as "EUR".
        String code = currency != null ? currency : "EUR";
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
        // that exception propagates to the caller.
        int digits = Currency.getInstance(code).getDefaultFractionDigits();

        // Setting the minimum and the maximum to the same value fixes the decimals: 12.5 with two
        // digits gives "12.50".
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);

        String formatted = numberFormat.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }
}
