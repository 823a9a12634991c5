/*
 * Writes dependencies straight into the fields of a DeepLinkResolutionFragment. Each static method
 * sets one field (its location loader, geocoder or connectivity observer) from the argument given,
 * with no null check and no other effect.
 */
package eu.syrelio.features.maps.order;

import app.validation.ConnectivityObserver;

import geocoding.ReactiveGeocoder;

public abstract class DeepLinkResolutionInjector {

    public static void injectCurrentLocationResolver(DeepLinkResolutionFragment fragment, OrderLocationLoader currentLocationResolver) {
        fragment.currentLocationResolver = currentLocationResolver;
    }

    public static void injectGeoCodingService(DeepLinkResolutionFragment fragment, ReactiveGeocoder geoCodingService) {
        fragment.geoCodingService = geoCodingService;
    }

    public static void injectInternetConnection(DeepLinkResolutionFragment fragment, ConnectivityObserver internetConnection) {
        fragment.internetConnection = internetConnection;
    }
}
