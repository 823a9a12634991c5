package helpscreen;

import eu.syrelio.api.model.Help;

/**
 * Loads the help entries for HelpView and handles the choice of an entry.
 */
public interface HelpPresenter {

    /** Loads the help entries; a null filter loads the general ones. */
    void loadHelps(String filter);

    void onHelpSelected(Help help);
}
