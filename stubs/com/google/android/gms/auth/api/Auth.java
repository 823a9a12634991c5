// Stand-in for Play services' Auth entry point (com.google.android.gms:play-services-auth).
// There is no Google account service here: the sign-in intent opens nothing that answers, and a
// result is read as cancelled unless a test has set one (setSignInResultForTest).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new StandInSignInApi();

    private static volatile GoogleSignInResult resultForTest;

    private Auth() {
    }

    /** Lets a test decide what the next sign-in result reads as; null restores "cancelled". */
    public static void setSignInResultForTest(GoogleSignInResult result) {
        resultForTest = result;
    }

    private static final class StandInSignInApi implements GoogleSignInApi {
        static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            GoogleSignInResult result = resultForTest;
            resultForTest = null;
            if (result != null) {
                return result;
            }
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
    }
}
