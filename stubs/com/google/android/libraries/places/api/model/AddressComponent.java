// Stand-in for Google Places' AddressComponent (com.google.android.libraries.places:places): one part
// of an address (street, number, postal code ...) with its types.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponent {
    private final String name;
    private final String shortName;
    private final List<String> types;

    private AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(types);
    }

    public static AddressComponent newInstance(String name, String shortName, List<String> types) {
        return new AddressComponent(name, shortName, types);
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
