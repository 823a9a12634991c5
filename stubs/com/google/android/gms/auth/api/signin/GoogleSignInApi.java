// Stand-in for Google Sign-In's GoogleSignInApi (com.google.android.gms:play-services-auth): the
// sign-in intent and the reading of its result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
