/*
 * Sends a pairing code to the backend to update the payment process tied to a session token and
 * reports the outcome to a PaymentProcessListener. The request runs on the IO scheduler and
 * results arrive on the Android main thread, so listener calls can touch the UI. A success passes
 * the PaymentProcess on, a RetrofitException passes its BackendError on, and any other error is
 * only logged.
 */
package pairing;

import app.log.Logger;
import app.network.BackendApi;
import app.ui.ApiObserver;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentProcessPairingCode;
import eu.syrelio.api.model.payment.process.PaymentProcess;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PairingCodePresenter implements CodeInputPresenter {

    private final PaymentProcessListener listener;
    private final BackendApi api;
    private String sessionToken;

    /**
     * A single observer instance is reused for every submitCode call.
     */
    private Observer callback = new ApiObserver() {
        public void handleProcess(PaymentProcess paymentProcess) {
            listener.onProcessLoaded(paymentProcess);
        }

        @Override
        public void onError(Throwable e) {
            // Only backend call failures reach the listener; other throwables are logged and the
            // listener hears nothing.
            if(e instanceof RetrofitException) {
                handleError((RetrofitException) e);
            }else{
                Logger.logThrowable(e);
            }
        }

        @Override
        public void onNext(Object o) {
            // The API observable is expected to emit PaymentProcess objects; anything else fails
            // this cast.
            handleProcess((PaymentProcess) o);
        }
    };

    public PairingCodePresenter(PaymentProcessListener listener, BackendApi api, String sessionToken) {
        this.listener = listener;
        this.api = api;
        this.sessionToken = sessionToken;
    }

    private void handleError(RetrofitException e) {
        BackendError error = e.getBackendError();
        Logger.verbose("onError: %s",error);
        listener.onError(error);
    }

    /**
     * Send a payment pairing code to the backend.
     *
     * @param pairingCode the pairing code
     */
    @Override
    public void submitCode(String pairingCode){
        // The request body carries only the pairing code.
        PaymentProcessPairingCode updater = new PaymentProcessPairingCode();
        updater.setPairingCode(pairingCode);
        api.updatePaymentProcess(sessionToken,updater)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
