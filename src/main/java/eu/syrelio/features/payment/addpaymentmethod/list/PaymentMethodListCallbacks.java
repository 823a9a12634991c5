/*
 * Callbacks for the payment-method list screen: loading indicator, results, selection, empty
 * state, the post result, backend errors and retry.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;

import java.util.List;

public interface PaymentMethodListCallbacks {
    void showLoading();

    void hideLoading();

    void showMethods(List results);

    void onMethodSelected(PaymentMethodType result);

    void showEmptyState();

    void showTypes(PaymentMethodTypesResult result);

    void showPostResult(PaymentMethodPostResult result);

    void showError(BackendError error);

    void onRetry();
}
