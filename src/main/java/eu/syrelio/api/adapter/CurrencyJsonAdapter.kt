package eu.syrelio.api.adapter

import j7.f_2
import j7.v_2
import java.util.Currency

class CurrencyJsonAdapter {

    @f_2
    fun fromJson(currencyIso: String): Currency {
        return try {
            Currency.getInstance(currencyIso)!!
        } catch (e: IllegalArgumentException) {
            fallbackCurrency
        }
    }

    @v_2
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }

    companion object {
        private val fallbackCurrency: Currency = Currency.getInstance("EUR")
    }
}
