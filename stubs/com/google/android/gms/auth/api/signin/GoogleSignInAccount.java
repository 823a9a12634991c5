// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms:play-services-auth):
// the signed-in Google account. Only a test builds one (the stand-in never signs anyone in).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Built through a public constructor here, which the Play services class does not offer apps; the
 * display name and server auth code are absent.
 */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String idToken, String email, String givenName, String familyName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
