/*
 * Member-injection helpers that each assign one dependency straight into a package-visible field
 * of RateOrderFragment, so those fields must stay reachable from this package. None of the calls
 * checks for null, and each call replaces whatever the field already held.
 */
package eu.syrelio.features.maps.rating;

import eu.syrelio.features.maps.order.RouteRepository;

import app.network.BackendApi;

import app.review.ReviewFlow;

public abstract class RateOrderFragmentInjector {
    public static void injectFlowController(RateOrderFragment rateOrderFragment, RatingViewModel.Factory orderRatingViewModelFactory) {
        rateOrderFragment.viewModelFactory = orderRatingViewModelFactory;
    }

    public static void injectNavigator(RateOrderFragment rateOrderFragment, RouteRepository routeRepository) {
        rateOrderFragment.routeRepository = routeRepository;
    }

    public static void injectPresenter(RateOrderFragment rateOrderFragment, BackendApi backendApi) {
        rateOrderFragment.apiService = backendApi;
    }

    public static void injectTracker(RateOrderFragment rateOrderFragment, ReviewFlow reviewFlow) {
        rateOrderFragment.review = reviewFlow;
    }

    public static void injectView(RateOrderFragment rateOrderFragment, RatingReminder ratingReminder) {
        rateOrderFragment.analytics = ratingReminder;
    }
}
