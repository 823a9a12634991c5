/*
 * Moshi adapter for String values qualified with @Iso3166Part1Alpha2String. Reading checks the
 * text through Alpha2CountryCode and returns the parsed code's string form. Writing passes the
 * string through unchanged. The private constructor leaves INSTANCE as the only instance.
 */
package eu.syrelio.common;

import app.country.Alpha2CountryCode;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * A JSON adapter for an ISO 3166-1 alpha-2 country code.
 */
public final class Iso3166Part1Alpha2JsonAdapter {
    public static final Iso3166Part1Alpha2JsonAdapter INSTANCE = new Iso3166Part1Alpha2JsonAdapter();

    private Iso3166Part1Alpha2JsonAdapter() { }

    @FromJson
    @Iso3166Part1Alpha2String
    public String fromJson(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Each parse outcome maps to one branch. A wrong length or non-Latin characters each throw
        // IllegalStateException, which aborts the whole Moshi read, and only Valid yields a value.
        Alpha2CountryCode.ParseResult countryCode = Alpha2CountryCode.Companion.parseResult(value);
        if (countryCode instanceof Alpha2CountryCode.ParseResult.InvalidLength) {
            String message = "ISO 3166-1 alpha-2 country code string must be exactly two characters long";
            throw new IllegalStateException(message.toString());
        } else if (countryCode instanceof Alpha2CountryCode.ParseResult.CharactersNotLatinLetters) {
            String message = "ISO 3166-1 alpha-2 country code string must only consist of latin letters";
            throw new IllegalStateException(message.toString());
        } else if (countryCode instanceof Alpha2CountryCode.ParseResult.Valid) {
            return ((Alpha2CountryCode.ParseResult.Valid) countryCode).getCountryCode().toString();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @ToJson
    public String toJson(@Iso3166Part1Alpha2String String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Writing does not run the parse again, so whatever string is held is emitted as is.
        return value;
    }
}
