/*
 * Member-injection helpers for AddressSelectionActivity. Every static method except
 * injectSearchPresenter writes its argument into one field of the activity; injectSearchPresenter
 * instead passes the icons to setupController. Method names often differ from the field they fill,
 * so go by the assignment, not the name, when wiring a dependency. The class holds no state of its
 * own.
 */
package eu.syrelio.features.maps.address;

import app.dao.LocationDao;

import app.location2.LocationProvider;

import app.maps.LocationPermissions;

import drawables.PlacesIcons;

import eu.syrelio.features.poi.PoiSuggestionsViewModel;

import geocoding.ReactiveGeocoder;

public abstract class AddressSelectionInjector {
    public static void injectSearchPresenter(AddressSelectionActivity addressSelectionActivity, PlacesIcons placesIcons) {
        // Passes the icons to the activity's setupController instead of assigning a field.
        addressSelectionActivity.setupController(placesIcons);
    }

    public static void injectMapController(AddressSelectionActivity addressSelectionActivity, LocationResolver locationResolver) {
        // Fills currentLocationAddressResolver, not a map controller field.
        addressSelectionActivity.currentLocationAddressResolver = locationResolver;
    }

    public static void injectAddressRepository(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        // Both this method and injectAddressStore take an AddressInputPresenter. This one fills
        // startAddressPresenter, so swapping the two calls would swap the start and destination
        // presenters.
        addressSelectionActivity.startAddressPresenter = addressInputPresenter;
    }

    public static void injectGeoCodingService(AddressSelectionActivity addressSelectionActivity, ReactiveGeocoder reactiveGeocoder) {
        addressSelectionActivity.geoCodingService = reactiveGeocoder;
    }

    public static void injectDetailsConfig(AddressSelectionActivity addressSelectionActivity, LocationPermissions locationPermissionManager) {
        // Stores the permission handler in locationPermissionManager.
        addressSelectionActivity.locationPermissionManager = locationPermissionManager;
    }

    public static void injectPoiSource(AddressSelectionActivity addressSelectionActivity, PoiSuggestionsViewModel poiSuggestionsViewModel) {
        addressSelectionActivity.poiRepository = poiSuggestionsViewModel;
    }

    public static void injectLocationHelper(AddressSelectionActivity addressSelectionActivity, LocationDao locationDao) {
        addressSelectionActivity.recentLocationDao = locationDao;
    }

    public static void injectResultListener(AddressSelectionActivity addressSelectionActivity, LocationProvider locationProvider) {
        // Fills rxLocation with the location provider.
        addressSelectionActivity.rxLocation = locationProvider;
    }

    public static void injectSuggestionsAdapter(AddressSelectionActivity addressSelectionActivity, RecentLocationStore recentLocationStore) {
        // Fills saveRecentLocationUseCase with the recent-location store.
        addressSelectionActivity.saveRecentLocationUseCase = recentLocationStore;
    }

    public static void injectAddressStore(AddressSelectionActivity addressSelectionActivity, AddressInputPresenter addressInputPresenter) {
        addressSelectionActivity.destinationAddressPresenter = addressInputPresenter;
    }

    public static void injectMarkerFactory(AddressSelectionActivity addressSelectionActivity, BookmarkLocationHandler bookmarkLocationHandler) {
        // Fills updateFavoritesUseCase with the bookmark handler.
        addressSelectionActivity.updateFavoritesUseCase = bookmarkLocationHandler;
    }
}
