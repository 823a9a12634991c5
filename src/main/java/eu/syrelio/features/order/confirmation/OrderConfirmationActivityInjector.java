/*
 * Static helpers that assign injected dependencies straight onto fields of
 * OrderConfirmationActivity, one dependency per method.
 */
package eu.syrelio.features.order.confirmation;

import app.order.UserDataStore;

import app.network.BackendApi;

import orderdetail.RouteMapPresenter;

import app.maps.OrderSubmitter;

import app.user.UserViewModel;

public abstract class OrderConfirmationActivityInjector {
    /**
     * Writes the field directly, so the field must be visible to this package.
     */
    public static void injectApiService(OrderConfirmationActivity activity, BackendApi apiService) {
        activity.apiService = apiService;
    }

    public static void injectDraftManager(OrderConfirmationActivity activity, UserDataStore draftManager) {
        activity.draftManager = draftManager;
    }

    /**
     * The navigator is stored in routeAdapter, the store in orderUseCase and the tracker in
     * userRepository, so the field names differ from the parameter names.
     */
    public static void injectNavigator(OrderConfirmationActivity activity, RouteMapPresenter navigator) {
        activity.routeAdapter = navigator;
    }

    public static void injectStore(OrderConfirmationActivity activity, OrderSubmitter store) {
        activity.orderUseCase = store;
    }

    public static void injectTracker(OrderConfirmationActivity activity, UserViewModel tracker) {
        activity.userRepository = tracker;
    }
}
