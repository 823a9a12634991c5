/*
 * Turns one entered field value into a manual PaymentMethodRequest, posts it through BackendApi on
 * the IO scheduler, and reports back to the PaymentMethodCallback on the Android main thread. The
 * resultObserver passes a response to onPaymentMethodPosted; an error goes to onError when
 * BackendErrorMapper recognizes it, and to onCancelled otherwise.
 */
package app.payment2;

import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;
import app.ui.ApiObserver;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.InputFieldValue;
import eu.syrelio.api.model.PaymentRequestInput;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodSubmitter implements PaymentFieldListener {

    private PaymentMethodCallback view;
    private BackendApi paymentService;

    public PaymentMethodSubmitter(PaymentMethodCallback view,
                                  BackendApi paymentService) {
        this.view = view;
        this.paymentService = paymentService;
    }

    @Override
    public void submitField(String paymentMethodTypeId, InputField field,
                            String value) {
        // The request carries exactly one InputFieldValue, keyed by the field's id.
        List<InputFieldValue> values = new ArrayList<>();
        InputFieldValue fieldValue = new InputFieldValue(field.getId(), value);
        values.add(fieldValue);
        PaymentRequestInput input = new PaymentRequestInput(values);
        // Only the type id, the input and the MANUAL creation flag are set; the other three
        // constructor arguments are null.
        PaymentMethodRequest request =
                new PaymentMethodRequest(paymentMethodTypeId, null, null, input, null,
                                         PaymentMethodCreation.MANUAL);
        OrderRequestExtensionsKt.createPaymentMethod(paymentService, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    /**
     * As an instance field it is initialized at construction, so it exists before submitField can
     * first run.
     */
    private Observer resultObserver = new ApiObserver() {
        public void onResult(PaymentMethodPostResult data) {
            view.onPaymentMethodPosted(data);
        }

        @Override
        public void onError(Throwable e) {
            BackendError error =
                    BackendErrorMapper.toBackendError(e);
            // A null mapping means the throwable was not recognized as a backend error, so it is
            // reported as a cancellation instead.
            if (error != null) {
                view.onError(error);
            } else {
                view.onCancelled();
            }
        }

        @Override
        public void onNext(Object o) {
            // Each item must be a PaymentMethodPostResult; any other type throws
            // ClassCastException here.
            onResult((PaymentMethodPostResult) o);
        }
    };
}
