/*
 * Converts between Locale and CountryCode. A locale with no country gives null, and a country
 * string that does not resolve is logged and replaced by the code parsed from "DE". toLocale
 * builds a locale with an empty language.
 */
package app.country;

import java.util.Locale;

import logs.AppLogger;

public abstract class LocaleCountryKt {
  public static final CountryCode toCountryCode(Locale locale) {
    String country = locale.getCountry();
    if (country.length() == 0) {
      return null;
    }
    CountryCode countryCode = CountryCode.Companion.fromCode(country);
    if (countryCode != null) {
      return countryCode;
    }
    AppLogger.INSTANCE.logError(new IllegalStateException("Unknown country code format: \""+country+"\""));
    return Alpha2CountryCode.Companion.parse("DE");
  }

  public static final Locale toLocale(CountryCode countryCode) {
    return new Locale("", countryCode.toString());
  }
}
