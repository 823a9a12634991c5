// Stand-in for Google Places' Place (com.google.android.libraries.places:places): a place with the
// fields a fetch asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class Place {
    public enum Field {
        ADDRESS,
        ADDRESS_COMPONENTS,
        ID,
        LAT_LNG,
        NAME,
        TYPES
    }

    /**
     * Only these few of the library's place types exist here; the real enum has many more, and no
     * other type can be reported.
     */
    public enum Type {
        COUNTRY,
        GEOCODE,
        LOCALITY,
        POINT_OF_INTEREST,
        POSTAL_CODE,
        PREMISE,
        ROUTE,
        STREET_ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;
    private final AddressComponents addressComponents;

    Place(String id, String name, String address, LatLng latLng, List<Type> types, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.types = types;
        this.addressComponents = addressComponents;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;
        private List<Type> types;
        private AddressComponents addressComponents;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setTypes(List<Type> types) {
            this.types = types == null ? null : Collections.unmodifiableList(types);
            return this;
        }

        public Builder setAddressComponents(AddressComponents addressComponents) {
            this.addressComponents = addressComponents;
            return this;
        }

        public Place build() {
            return new Place(id, name, address, latLng, types, addressComponents);
        }
    }
}
