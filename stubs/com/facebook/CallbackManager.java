// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-core): takes the
// activity results of Facebook logins. The stand-in's login answers without an activity, so no
// result is ever its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
