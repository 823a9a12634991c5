package eu.syrelio.features.maps.rating;

import app.network.BackendApi;

public abstract class RateAppFragmentInjector {
    /**
     * Writes the field directly, so tracker and promptStorage must stay visible within this
     * package.
     */
    public static void injectPresenter(RateAppFragment rateAppFragment, BackendApi backendApi) {
        rateAppFragment.tracker = backendApi;
    }

    public static void injectView(RateAppFragment rateAppFragment, RatingReminder ratingReminder) {
        rateAppFragment.promptStorage = ratingReminder;
    }
}
