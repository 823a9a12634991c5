package app.payment.process;

import eu.syrelio.api.model.payment.process.PaymentProcess;

/**
 * The steps of one payment process that the paying screen drives: create and poll the process,
 * pay, retry or give up, and finish the ride.
 */
public interface PaymentFlow {
    void fetchProcess();

    void finishOrder();

    void dispose();

    void completeAndContinue();

    void restartPayment();

    String getProcessId();

    void retryPolling();

    void onProcessReceived(PaymentProcess process);

    void onRetryRequested();

    void setVehicle(PaymentInfo info);

    void showLoadingError();

    void notifyClosed();
}
