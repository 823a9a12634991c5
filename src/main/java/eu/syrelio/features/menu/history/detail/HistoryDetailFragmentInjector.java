/*
 * Sets the fragment's package-private view model factory field, which must happen before the
 * fragment's onCreateView builds its view model.
 */
package eu.syrelio.features.menu.history.detail;

public abstract class HistoryDetailFragmentInjector {

    public static void injectViewModelFactory(HistoryDetailFragment target,
                                              HistoryDetailViewModel.ViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
