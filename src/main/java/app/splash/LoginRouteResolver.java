/*
 * Chooses where a logged-out user goes: the migration screen when migration should happen,
 * otherwise the welcome screen built from the current activity's intent. It always returns a
 * failing Completable whose InitializationError holds that intent. This stops the chain and leaves
 * the navigation to the error handler.
 */
package app.splash;

import android.content.Intent;

import eu.syrelio.features.login.tdmigration.TdMigrationActivity;
import eu.syrelio.features.login.welcome.WelcomeActivity;
import eu.syrelio.features.maps.initialization.InitializationError;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import results.BaseActivity;

import functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginRouteResolver extends Lambda implements Function1 {
    final BaseActivity activity;

    LoginRouteResolver(BaseActivity baseActivity) {
        super(1);
        this.activity = baseActivity;
    }

    public final CompletableSource invoke(boolean shouldMigrate) {
        Intent intentA;
        if (shouldMigrate) {
            intentA = TdMigrationActivity.Launcher.createIntent(this.activity);
        } else {
            BaseActivity baseActivity = this.activity;
            intentA = WelcomeActivity.createIntentWithNavigation(baseActivity, baseActivity.getIntent());
            // The welcome intent must be non-null; a null throws NullPointerException before any
            // error Completable is built.
            Intrinsics.checkNotNull(intentA);
        }
        return Completable.error(new InitializationError(intentA));
    }

    @Override // functions.Function1
    public Object invoke(Object p12) {
        return invoke(((Boolean) p12).booleanValue());
    }
}
