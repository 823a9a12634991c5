// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentsClient (play-services-wallet),
// which needs the Google Play services host. Google Pay is not available here: isReadyToPay
// answers false unless a test's own call to setReadyToPay says otherwise (for every client, as the
// wallet is the device's).
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;
    private static boolean readyToPay;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        if (request == null) {
            return Tasks.forException(new IllegalArgumentException("request must not be null"));
        }
        return Tasks.forResult(readyToPay);
    }

    /** Stand-in only, for tests: what isReadyToPay answers from now on, on every client (false by default). */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }
}
