/*
 * Hands the password gate to the history list activity by storing it in the activity's
 * verification field.
 */
package app.history.presenter;

import eu.syrelio.features.menu.history.list.HistoryListActivity;

public abstract class HistoryActivityBinder {
    public static void attachPresenter(final HistoryListActivity activity, final HistoryPasswordGate historyPasswordGate) {
        activity.verification = historyPasswordGate;
    }
}
