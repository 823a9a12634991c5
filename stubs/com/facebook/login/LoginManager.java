// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login). There is no
// Facebook app or web login here: a login answers "cancelled" to the registered callback, unless
// a test has set a result (setLoginResultForTest).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private volatile LoginResult resultForTest;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        this.callback = null;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        answer();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        answer();
    }

    /** Lets a test decide the next login's result; null restores "cancelled". */
    public void setLoginResultForTest(LoginResult result) {
        this.resultForTest = result;
    }

    private void answer() {
        final FacebookCallback<LoginResult> target = callback;
        final LoginResult result = resultForTest;
        resultForTest = null;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                AccessToken.setCurrentAccessToken(result.getAccessToken());
                target.onSuccess(result);
            } else {
                target.onCancel();
            }
        });
    }
}
