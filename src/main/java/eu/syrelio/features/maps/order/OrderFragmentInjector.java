/*
 * Sets the dependencies of an OrderFragment by writing its fields directly. Each static method
 * assigns one argument to one field, with no null check, copy or other effect. Together they
 * supply the fragment's location monitor, geocoder, route overlay, order submitter, visibility
 * tracker, state holder, start location provider, user id and user view model.
 */
package eu.syrelio.features.maps.order;

import app.maps.OrderSubmitter;
import app.maps.MapVisibilityTracker;

import app.camera.UserLocationMonitor;

import app.user.UserViewModel;

import geocoding.ReactiveGeocoder;

import app.maps.overlay.RouteOverlay;

import javax.inject.Provider;

public abstract class OrderFragmentInjector {

    public static void setCurrentLocationProvider(OrderFragment fragment, UserLocationMonitor monitor) {
        fragment.currentLocationProvider = monitor;
    }

    public static void setGeoCoder(OrderFragment fragment, ReactiveGeocoder geocoder) {
        fragment.geoCoder = geocoder;
    }

    public static void setOrderMapAdapter(OrderFragment fragment, RouteOverlay overlay) {
        fragment.orderMapAdapter = overlay;
    }

    public static void setOrderUseCase(OrderFragment fragment, OrderSubmitter submitter) {
        fragment.orderUseCase = submitter;
    }

    public static void setOverlayListener(OrderFragment fragment, MapVisibilityTracker tracker) {
        fragment.overlayListener = tracker;
    }

    public static void setShareOrderHolder(OrderFragment fragment, OrderStateHolder holder) {
        fragment.shareOrderHolder = holder;
    }

    /**
     * Stores the Provider itself, not a value from it, so nothing is resolved at this point.
     */
    public static void setStartLocationResolver(OrderFragment fragment, Provider provider) {
        fragment.startLocationResolver = provider;
    }

    /**
     * Plain assignment: a null or empty id is stored as given.
     */
    public static void setUserId(OrderFragment fragment, String s) {
        fragment.userId = s;
    }

    public static void setUserRepository(OrderFragment fragment, UserViewModel repository) {
        fragment.userRepository = repository;
    }
}
