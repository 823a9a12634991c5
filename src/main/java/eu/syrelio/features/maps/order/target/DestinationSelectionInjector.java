/*
 * Static setters that each place one dependency into a field of a DestinationSelectionFragment and
 * do nothing else. A field stays unset until its setter runs, so they must be called before the
 * fragment reads those fields.
 */
package eu.syrelio.features.maps.order.target;

import app.user.UserManager;

import app.validation.ConnectivityObserver;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.maps.order.AccurateLocationSource;

import geocoding.ReactiveGeocoder;

import app.greeting.GreetingProvider;

import app.user.UserViewModel;

public abstract class DestinationSelectionInjector {
    public static void injectBrandingData(DestinationSelectionFragment destinationSelectionFragment, BrandingData brandingData) {
        destinationSelectionFragment.brandingData = brandingData;
    }

    /**
     * Stores the DestinationMarkerViewModel in the field named cabPresenter.
     */
    public static void injectCabPresenter(DestinationSelectionFragment destinationSelectionFragment, DestinationMarkerViewModel destinationMarkerViewModel) {
        destinationSelectionFragment.cabPresenter = destinationMarkerViewModel;
    }

    public static void injectGeoCodingService(DestinationSelectionFragment destinationSelectionFragment, ReactiveGeocoder reactiveGeocoder) {
        destinationSelectionFragment.geoCodingService = reactiveGeocoder;
    }

    public static void injectGreetingHandler(DestinationSelectionFragment destinationSelectionFragment, GreetingProvider greetingProvider) {
        destinationSelectionFragment.greetingHandler = greetingProvider;
    }

    public static void injectInternetConnection(DestinationSelectionFragment destinationSelectionFragment, ConnectivityObserver connectivityObserver) {
        destinationSelectionFragment.internetConnection = connectivityObserver;
    }

    /**
     * Stores the AccurateLocationSource in the field named locationPresenter.
     */
    public static void injectLocationPresenter(DestinationSelectionFragment destinationSelectionFragment, AccurateLocationSource accurateLocationSource) {
        destinationSelectionFragment.locationPresenter = accurateLocationSource;
    }

    public static void injectUserManager(DestinationSelectionFragment destinationSelectionFragment, UserManager userManager) {
        destinationSelectionFragment.userManager = userManager;
    }

    /**
     * Stores the UserViewModel in the field named userRepository.
     */
    public static void injectUserRepository(DestinationSelectionFragment destinationSelectionFragment, UserViewModel userViewModel) {
        destinationSelectionFragment.userRepository = userViewModel;
    }
}
