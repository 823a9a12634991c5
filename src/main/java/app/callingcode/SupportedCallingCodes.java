/*
 * Holds the fixed set of calling codes the app offers, built once when the class is initialised.
 */
package app.callingcode;

import app.country.Alpha2CountryCode;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class SupportedCallingCodes {
    /**
     * Seven entries in ascending calling-code order, from Belgium (32) to Luxembourg (352). Their
     * English names are what CallingCodeInfo falls back on when it finds no localized name.
     */
    private static final List<CallingCodeInfo> supportedCallingCodes = CollectionsKt.listOf(new CallingCodeInfo(CallingCode.Companion.create(32), Alpha2CountryCode.Companion.parse("BE"), "Belgium"), new CallingCodeInfo(CallingCode.Companion.create(33), Alpha2CountryCode.Companion.parse("FR"), "France"), new CallingCodeInfo(CallingCode.Companion.create(41), Alpha2CountryCode.Companion.parse("CH"), "Switzerland"), new CallingCodeInfo(CallingCode.Companion.create(43), Alpha2CountryCode.Companion.parse("AT"), "Austria"), new CallingCodeInfo(CallingCode.Companion.create(45), Alpha2CountryCode.Companion.parse("DK"), "Denmark"), new CallingCodeInfo(CallingCode.Companion.create(49), Alpha2CountryCode.Companion.parse("DE"), "Germany"), new CallingCodeInfo(CallingCode.Companion.create(352), Alpha2CountryCode.Companion.parse("LU"), "Luxembourg"));

    /**
     * Returns the same list instance on every call.
     */
    public static final List<CallingCodeInfo> getSupportedCallingCodes() {
        return supportedCallingCodes;
    }
}
