/*
 * Screen callbacks that the payment form presenter drives: rendering the built form, toggling a
 * loading state, reporting backend errors or success, and supplying a chosen cost center as a
 * Single.
 */
package app.ui.input;

import app.form.FormModel;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.features.business.SelectedCostCenter;

import io.reactivex.Single;

public interface PaymentFormView {
    void showForm(FormModel formModel);

    void showLoading();

    void hideLoading();

    void showError(BackendError error);

    void onPaymentSuccess(PaymentMethodPostResult result);

    Single<SelectedCostCenter> awaitCostCenter();
}
