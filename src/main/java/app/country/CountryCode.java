/*
 * Resolves a country code string by trying the two-letter parser first and passing the string to
 * the M49 parser only when that gives null. The companion is one shared instance exposed as
 * Companion.
 */
package app.country;

public interface CountryCode {
  public static final app.country.CountryCode.CountryCodeCompanion Companion = app.country.CountryCode.CountryCodeCompanion.instance;

  public static final class CountryCodeCompanion {
    static final app.country.CountryCode.CountryCodeCompanion instance = new app.country.CountryCode.CountryCodeCompanion();

    private CountryCodeCompanion() {
    }

    public final CountryCode fromCode(String string) {
      CountryCode countryCode = Alpha2CountryCode.Companion.parseOrNull(string);
      return countryCode == null ? M49CountryCode.Companion.parse(string) : countryCode;
    }
  }
}
