/*
 * Static setters that fill PreOrderDetailActivity's injected fields from outside the activity;
 * each writes one field directly, so the activity should not read those fields before these run.
 */
package eu.syrelio.features.menu.history.preorder;

import app.network.BackendApi;

import orderdetail.RouteMapPresenter;

import app.user.UserViewModel;

public abstract class PreOrderDetailInjector {
    public static void injectPresenter(PreOrderDetailActivity preOrderDetailActivity, UserViewModel userViewModel) {
        preOrderDetailActivity.userRepository = userViewModel;
    }

    public static void injectRepository(PreOrderDetailActivity preOrderDetailActivity, BackendApi backendApi) {
        preOrderDetailActivity.apiService = backendApi;
    }

    public static void injectStrings(PreOrderDetailActivity preOrderDetailActivity, RouteMapPresenter routeMapPresenter) {
        preOrderDetailActivity.routeAdapter = routeMapPresenter;
    }
}
