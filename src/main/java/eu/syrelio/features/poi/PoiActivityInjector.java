/*
 * Stores the given view model in the activity's poiRepository field.
 */
package eu.syrelio.features.poi;

public abstract class PoiActivityInjector {
    public static void injectViewModel(PoiActivity activity, PoiSuggestionsViewModel viewModel) {
        activity.poiRepository = viewModel;
    }
}
