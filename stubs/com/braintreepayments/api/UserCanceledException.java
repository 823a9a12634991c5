// Stand-in for Braintree's com.braintreepayments.api.UserCanceledException (Braintree Android SDK,
// not available here): the error a payment flow ends with when the user cancels it.
package com.braintreepayments.api;

import java.io.IOException;

public class UserCanceledException extends IOException {
    public UserCanceledException(String message) {
        super(message);
    }
}
