/*
 * Holds an incoming intent until a started UserMapFragment whose title equals the intent's user id
 * can handle it. handleIntent acts only for a logged-in user. It switches to the user_id extra
 * when present, otherwise uses the current component's user id, then stores the pair and tries
 * delivery at once. Fragment start and stop callbacks track the current UserMapFragment, and each
 * start retries delivery, so an intent stored before the matching fragment appears is handed over
 * when it starts.
 */
package app.maps;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.user.UserManager;

import eu.syrelio.features.maps.UserMapFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UserMapIntentHandler extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * At most one intent waits at a time; a later handleIntent call replaces it, and delivery
     * clears it.
     */
    private Pair<String, Intent> pendingIntent;
    private UserMapFragment userMapFragment;
    private final UserManager userManager;

    public UserMapIntentHandler(UserManager userManager) {
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        this.userManager = userManager;
    }

    private final void deliverPendingIntent() {
        Pair<String, Intent> pair = this.pendingIntent;
        if (pair == null) {
            return;
        }
        UserMapFragment userMapFragment = this.userMapFragment;
        // With no started fragment, a non-null user id never matches, so the intent stays pending.
        if (Intrinsics.areEqual(userMapFragment != null ? userMapFragment.getTitle() : null, pair.getFirst())) {
            userMapFragment.handleIntent(pair.getSecond());
            this.pendingIntent = null;
        }
    }

    private final void storePendingIntent(String userId, Intent intent) {
        this.pendingIntent = new Pair<>(userId, intent);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        if (!(f instanceof UserMapFragment)) {
            return;
        }
        this.userMapFragment = (UserMapFragment) f;
        deliverPendingIntent();
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        if (!(f instanceof UserMapFragment)) {
            return;
        }
        this.userMapFragment = null;
    }

    public final void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        boolean isLoggedIn = this.userManager.isLoggedIn();
        // Intents arriving while the user is logged out are dropped, not stored.
        if (isLoggedIn) {
            String stringExtra = intent.getStringExtra("user_id");
            if (stringExtra != null) {
                this.userManager.setUserId(stringExtra);
                storePendingIntent(stringExtra, intent);
            } else {
                storePendingIntent(this.userManager.getComponent().getUserId(), intent);
            }
            deliverPendingIntent();
        }
    }
}
