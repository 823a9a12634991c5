// Stand-in for Google Play services' LocationSettingsRequest (com.google.android.gms:play-services-location):
// the location requests whose device settings SettingsClient.checkLocationSettings checks.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> locationRequests;
    private final boolean alwaysShow;
    private final boolean needBle;

    LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = Collections.unmodifiableList(locationRequests);
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    List<LocationRequest> getLocationRequests() {
        return locationRequests;
    }

    boolean isAlwaysShow() {
        return alwaysShow;
    }

    public static final class Builder {
        private final ArrayList<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;
        private boolean needBle;

        public Builder() {
        }

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            for (LocationRequest request : requests) {
                addLocationRequest(request);
            }
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            this.alwaysShow = show;
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            this.needBle = needBle;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests), alwaysShow, needBle);
        }
    }
}
