// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core). There is no
// current token unless a test sets one (the stand-in never signs anyone in).
package com.facebook;

public final class AccessToken {
    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
