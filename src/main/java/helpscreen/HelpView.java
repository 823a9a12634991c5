package helpscreen;

import eu.syrelio.api.model.Help;

import java.util.List;

/**
 * The help screen as HelpPresenter drives it.
 */
public interface HelpView {

    void showLoading();

    void showContent();

    void showEmpty();

    void showError();

    void showHelps(List<Help> helps);

    /** An entry with sub-entries: opens them on a screen of their own. */
    void openHelpDetail(Help help);

    /** A leaf entry: opens its page. */
    void openHelpUrl(Help help);

    /** A leaf entry chosen as the answer: opens its page and closes the help screen. */
    void onHelpChosen(Help help);
}
