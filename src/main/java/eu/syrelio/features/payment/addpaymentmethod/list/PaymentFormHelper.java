package eu.syrelio.features.payment.addpaymentmethod.list;

import com.braintreepayments.api.Q3_2;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import tb.Intrinsics;

public abstract class PaymentFormHelper {

    public static final void applyDefaultOptions(Q3_2 form) {
        applyDefaultFlags(form);
    }

    public static final void applyAlternateOptions(Q3_2 form) {
        applyAlternateFlags(form);
    }

    public static final String formatAmount(double value, String currency) {
        return formatWithCurrencyDigits(value, currency);
    }

    /**
     * The two option sets set the same three flags to opposite values.
     */
    private static final void applyDefaultFlags(Q3_2 form) {
        form.x(Boolean.FALSE);
        form.y(false);
        form.B(true);
    }

    private static final void applyAlternateFlags(Q3_2 form) {
        form.x(Boolean.TRUE);
        form.y(true);
        form.B(false);
    }

    /**
     * The US locale with no grouping gives a plain dot-decimal string. Fraction digits follow the
     * currency, and null means EUR. E.g. 1234.567 gives "1234.57" for EUR and "1235" for JPY.
     * Currency.getInstance throws IllegalArgumentException for an unknown code.
     */
    private static final String formatWithCurrencyDigits(double value, String currency) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.e(numberFormat, "getNumberInstance(...)");
        numberFormat.setGroupingUsed(false);

        String code = currency != null ? currency : "EUR";
        int digits = Currency.getInstance(code).getDefaultFractionDigits();

        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);

        String formatted = numberFormat.format(value);
        Intrinsics.e(formatted, "format(...)");
        return formatted;
    }
}
