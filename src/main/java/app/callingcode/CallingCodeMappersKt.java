/*
 * Converts calling-code records between the API, cache and domain models. API to cache copies the
 * three values unchanged; cache to domain parses them into typed values.
 */
package app.callingcode;

import kotlin.text.StringsKt;

import app.country.Alpha2CountryCode;

import eu.syrelio.api.model.ApiCallingCodeInfo;
import eu.syrelio.data.callingcodes.CacheCallingCodeInfo;

public abstract class CallingCodeMappersKt {
    public static final CacheCallingCodeInfo toCacheModel(ApiCallingCodeInfo model) {
        return createCacheModel(model);
    }

    public static final CallingCodeInfo toDomainModel(CacheCallingCodeInfo model) {
        return createDomainModel(model);
    }

    private static final CacheCallingCodeInfo createCacheModel(ApiCallingCodeInfo apiCallingCodeInfo) {
        return new CacheCallingCodeInfo(apiCallingCodeInfo.getCallingCode(), apiCallingCodeInfo.getCountryCode(), apiCallingCodeInfo.getFallbackCountryName());
    }

    private static final CallingCodeInfo createDomainModel(CacheCallingCodeInfo cacheCallingCodeInfo) {
        // removePrefix strips the leading "+" only if it is present, so "+352" and "352" both
        // become 352. Any other non-digit text, or an empty string, makes parseInt throw
        // NumberFormatException.
        return new CallingCodeInfo(CallingCode.Companion.create(Integer.parseInt(StringsKt.removePrefix(cacheCallingCodeInfo.getCallingCodePrefixedWithPlus(), "+"))), Alpha2CountryCode.Companion.parse(cacheCallingCodeInfo.getCountryCode()), cacheCallingCodeInfo.getFallbackCountryName());
    }
}
