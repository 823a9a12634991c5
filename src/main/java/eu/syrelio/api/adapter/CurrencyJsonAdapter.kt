/*
 * Moshi adapter that turns currency code strings into Currency and back, mapping unknown codes to
 * EUR instead of failing the parse.
 */
package eu.syrelio.api.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Currency

class CurrencyJsonAdapter {

    @FromJson
    fun fromJson(currencyIso: String): Currency {
        return try {
            // getInstance throws IllegalArgumentException for an unsupported code, which then
            // falls back to EUR.
            Currency.getInstance(currencyIso)!!
        } catch (e: IllegalArgumentException) {
            fallbackCurrency
        }
    }

    @ToJson
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }

    companion object {
        private val fallbackCurrency: Currency = Currency.getInstance("EUR")
    }
}
