package app.country;

public abstract class CountryCodeKt {
  // Maps each letter A-Z onto the regional indicator symbols starting at U+1F1E6.
  public static final String toFlagEmoji(Alpha2CountryCode alpha2CountryCode) {
    // Both characters must be uppercase A-Z to land in the indicator range.
    return new String(new int []{alpha2CountryCode.toString().charAt(0)-'A'+0x1F1E6, alpha2CountryCode.toString().charAt(1)-'A'+0x1F1E6}, 0, 2);
  }
}
