package helpscreen;

import androidx.annotation.Nullable;

import app.network.BackendApi;

import eu.syrelio.api.model.Help;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the help entries from the backend (optionally only those for a filter, such as an order or
 * an option) and routes the choice of an entry: entries with sub-entries open a detail screen,
 * leaf entries open their page; under a filter, a leaf is the answer and closes the screen.
 */
public final class HelpPresenterImpl implements HelpPresenter {

    private final HelpView view;
    private final BackendApi api;
    @Nullable
    private String filter;
    private Disposable request = Disposables.disposed();

    public HelpPresenterImpl(HelpView view, BackendApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadHelps(@Nullable String filter) {
        this.filter = filter;
        request.dispose();
        view.showLoading();
        request = api.getHelps(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHelpsLoaded, error -> view.showError());
    }

    private void onHelpsLoaded(List<Help> helps) {
        if (helps == null || helps.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent();
            view.showHelps(helps);
        }
    }

    @Override
    public void onHelpSelected(Help help) {
        List subItems = help.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            view.openHelpDetail(help);
        } else if (filter != null) {
            view.onHelpChosen(help);
        } else {
            view.openHelpUrl(help);
        }
    }
}
