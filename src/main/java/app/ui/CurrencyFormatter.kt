package app.ui

import android.content.Context
import app.core.Strings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.min

/**
 * Provides [NumberFormat] instances to format amounts based on [Currency] ISO4217 codes.
 */
object CurrencyFormatter {

    @JvmStatic
    fun format2(currency: String?, amount: Double): String {
        return formatPlain(currency = currency, amount = amount)
    }

    @JvmStatic
    fun formatPlain(currency: String?, amount: Double, withoutSymbol: Boolean = false): String {
        // A new format is built per call, so no NumberFormat instance is shared between threads.
        return createFormat(currency, !withoutSymbol).format(amount)
    }

    /** Same as [format2], with the amount first. */
    @JvmStatic
    fun formatAmount(amount: Double, currency: String?): String = format2(currency, amount)

    @JvmStatic
    fun formatAmountRange(
        context: Context,
        currency: String?,
        amount1: Double,
        amount2: Double,
        withSymbol: Boolean = true
    ): String {

        // Only the amount next to the currency sign is formatted with the symbol, the other one without.
        val hasFraction =
            if (amount1 % 1.0 != 0.0 || amount2 % 1.0 != 0.0) {
                true
            } else {
                false
            }

        val currencyFormat = createFormat(currency, withSymbol).apply {
            if (hasFraction == false) {
                this.maximumFractionDigits = 0
            }
        } as DecimalFormat

        // Remove invisible left-to-right marks
        val pattern = currencyFormat.toPattern().replace("\u200E", "").trim()
        val formatedAmount1: String
        val formatedAmount2: String
        // '\u00A4' is the currency sign placeholder of DecimalFormat patterns
        if (pattern.startsWith('\u00A4')) {
            formatedAmount1 = currencyFormat.format(amount1)
            // createFormat sets its own fraction digits, so the zero limit has to be applied again
            // here.
            formatedAmount2 = createFormat(currency, false).apply {
                if (hasFraction == false) {
                    this.maximumFractionDigits = 0
                }
            }.format(amount2)
        } else if (pattern.endsWith('\u00A4')) {
            formatedAmount2 = currencyFormat.format(amount2)
            formatedAmount1 = createFormat(currency, false).apply {
                if (hasFraction == false) {
                    this.maximumFractionDigits = 0
                }
            }.format(amount1)
        } else {
            // fallback, no currency sign found in the pattern
            formatedAmount1 = currencyFormat.format(amount1)
            formatedAmount2 = currencyFormat.format(amount2)
        }
        return context.getString(Strings.amount_range, formatedAmount1, formatedAmount2)
    }

    /**
     * Creates a new [NumberFormat] instance for specific [currency].
     *
     * @param currency The currency, represented by ISO4217, for which the number should be formatted.
     * @return newly created [DecimalFormat] which can format amounts for specified [currency].
     */
    private fun createFormat(currency: String?, currencyStyle: Boolean): NumberFormat {
        val format = if (currencyStyle) {
            NumberFormat.getCurrencyInstance()
        } else {
            NumberFormat.getInstance()
        } as DecimalFormat
        // getDecimalFormatSymbols returns a copy, so changes count only once they are set back on
        // the format.
        val symbols = format.decimalFormatSymbols
        try {
            val properCurrency = toCurrency(currency)
            format.currency = properCurrency

            // Limit the fraction digits to the defaults given by Currency
            val defaultFractionDigits = properCurrency.defaultFractionDigits.let { digits ->
                if (digits < 0) {
                    // Seems to be a wrong value, assume the default decimal places/digits.
                    DEFAULT_FRACTION_DIGITS
                } else {
                    digits
                }
            }
            // Min and max are equal, so 1234.56 shows as "1,235" in JPY and "1,234.56" in EUR in
            // an English locale.
            format.minimumFractionDigits = defaultFractionDigits
            format.maximumFractionDigits = defaultFractionDigits

            if (currencyStyle && EURO == properCurrency) {
                // Shows "€" whatever the default locale would print for EUR.
                symbols.currencySymbol = EURO.getSymbol(Locale.GERMANY)
                format.decimalFormatSymbols = symbols
            }
        } catch (e: InvalidCurrencyException) {
            // An unknown code is reported, but formatting goes on with the raw code.
            FirebaseCrashlytics.getInstance().recordException(e)

            // Currency seems to be a custom one
            format.maximumFractionDigits = DEFAULT_FRACTION_DIGITS
            if (currencyStyle) {
                // toCurrency maps null to EUR and never throws for it, so null cannot reach this
                // branch.
                val currencyNotNull = currency ?: ""
                symbols.internationalCurrencySymbol = currencyNotNull
                // The symbol is cut to three characters, so "ABCD" shows "ABC", while the
                // international symbol keeps the whole code.
                symbols.currencySymbol = currencyNotNull.substring(0, min(3, currencyNotNull.length))
                format.decimalFormatSymbols = symbols
            }
        }
        return format
    }

    /**
     * Throws InvalidCurrencyException for codes Currency does not know.
     */
    private fun getSymbol2(currency: String?): String {
        val properCurrency = toCurrency(currency)
        val symbol = when {
            EURO == properCurrency -> {
                EURO.getSymbol(Locale.GERMANY)
            }
            else -> {
                properCurrency.symbol
            }
        }
        return symbol
    }

    @JvmStatic
    fun symbolFor(currencyName: String): String {
        var currency = currencyName
        @Suppress("SwallowedException")
        try {
            currency = getSymbol2(currency)
        } catch (e: InvalidCurrencyException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return currency
    }

    /**
     * Get the currency object out of the given currency ISO.
     * @param currency Either `null` or a currency.
     * @return Fallback to EUR if [currency] was `null` or empty. Else, it returns the currency object.
     * @throws InvalidCurrencyException if the given currency string is not correct ISO4217.
     */
    private fun toCurrency(currency: String?): Currency {
        // Both null and empty mean EUR.
        return if (currency == null || currency.isEmpty()) {
            EURO
        } else {
            try {
                Currency.getInstance(currency)
            } catch (e: IllegalArgumentException) {
                // Wrapped so callers catch one exception type for bad codes.
                throw InvalidCurrencyException(currency, e)
            }
        }
    }

    /**
     * Fallback for fraction digits, used if [Currency.getDefaultFractionDigits] is less than zero or the currency
     * is invalid.
     */
    private const val DEFAULT_FRACTION_DIGITS = 2

    private val EURO = Currency.getInstance("EUR")

    /**
     * Thrown if a currency string is not a valid ISO 4217 code.
     */
    private class InvalidCurrencyException constructor(currency: String, ex: IllegalArgumentException) :
        IllegalStateException("Invalid ISO 4217 currency `$currency`", ex)
}
