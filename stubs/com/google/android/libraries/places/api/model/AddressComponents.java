// Stand-in for Google Places' AddressComponents (com.google.android.libraries.places:places).
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components;

    private AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(components);
    }

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
