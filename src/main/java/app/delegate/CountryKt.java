/*
 * Works out a country code for the device: the SIM's country when the telephony service reports
 * one, otherwise the country of the first locale in the resource configuration.
 */
package app.delegate;

import app.country.Alpha2CountryCode;
import app.country.CountryCode;
import app.country.LocaleCountryKt;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public abstract class CountryKt {
    @NonNull
    public static final CountryCode getDeviceCountry(@NonNull Context $this$deviceCountry) {
        // A null SIM result (no telephony service, or a null or empty ISO string) selects the
        // locale fallback.
        CountryCode countryCode = getSimCountry($this$deviceCountry);
        return countryCode == null ? LocaleCountryKt.toCountryCode(getLocale($this$deviceCountry)) : countryCode;
    }

    private static final Alpha2CountryCode getSimCountry(@NonNull Context $this$simCountry) {
        String simCountry;
        TelephonyManager telephonyManager = (TelephonyManager) ContextCompat.getSystemService($this$simCountry, TelephonyManager.class);
        // The assignment sits inside the condition, so any of the three checks returns null.
        if (telephonyManager == null || (simCountry = telephonyManager.getSimCountryIso()) == null || simCountry.length() == 0) {
            return null;
        }
        // A non-empty ISO string that parse rejects does not fall back to the locale; it ends in
        // the IllegalStateException below.
        Alpha2CountryCode alpha2CountryCodeParse = Alpha2CountryCode.Companion.parse(simCountry);
        if (alpha2CountryCodeParse != null) {
            return alpha2CountryCodeParse;
        }
        String strValueOf = String.valueOf(TelephonyManager.class);
        StringBuilder sb = new StringBuilder(String.valueOf(strValueOf).length() + 77);
        sb.append(strValueOf);
        sb.append(".getSimCountryIso() returned an invalid ISO 3166-1 alpha-2 two-letter country code");
        throw new IllegalStateException(sb.toString().toString());
    }

    @NonNull
    public static final Locale getLocale(@NonNull Context $this$locale) {
        // Index 0 is the first, preferred locale of the configuration's list.
        Locale locale = $this$locale.getResources().getConfiguration().getLocales().get(0);
        return locale;
    }
}
