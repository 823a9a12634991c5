/*
 * Callback contract that reports a backend failure, either with a BackendError or generically.
 */
package app.branetec;

import eu.syrelio.api.model.BackendError;

public interface BackendCallback {
    void showError(BackendError backendError);

    void showGenericError();
}
