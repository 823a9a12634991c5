/*
 * Immutable value for one address component of a geocoding reply: a long name, a short name and a
 * list of type strings, bound to the JSON keys long_name, short_name and types.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AddressComponent {
    private final String longName;
    private final String shortName;
    private final List types;

    /**
     * All three arguments are null-checked before any field is set, and the types list is stored
     * by reference, not copied.
     */
    public AddressComponent(@Json(name = "long_name") String longName, @Json(name = "short_name") String shortName, @Json(name = "types") List<String> types) {
        Intrinsics.checkNotNullParameter(longName, "longName");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(types, "types");
        this.longName = longName;
        this.shortName = shortName;
        this.types = types;
    }

    public final String getLongName() {
        return this.longName;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final List getTypes() {
        return this.types;
    }
}
