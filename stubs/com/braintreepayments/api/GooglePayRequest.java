// Stand-in for Braintree's com.braintreepayments.api.GooglePayRequest (Braintree Android SDK, not available here): the options of a
// Google Pay payment. It only holds what it is given.
package com.braintreepayments.api;

import com.google.android.gms.wallet.TransactionInfo;

public class GooglePayRequest {
    private TransactionInfo transactionInfo;
    private boolean billingAddressRequired;

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public boolean isBillingAddressRequired() {
        return billingAddressRequired;
    }

    public void setBillingAddressRequired(boolean billingAddressRequired) {
        this.billingAddressRequired = billingAddressRequired;
    }
}
