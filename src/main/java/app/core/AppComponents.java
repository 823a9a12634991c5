/*
 * Resolves the app-wide dependency component from any Context through its application context.
 * That context must be the App class; any other type throws an IllegalStateException naming the
 * given context and the expected class.
 */
package app.core;

import android.content.Context;

import app.di.AppComponent;
import eu.syrelio.App;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppComponents {

    public static final AppComponent getAppComponent(Context $this$appComponent) {
        Intrinsics.checkNotNullParameter($this$appComponent, "<this>");
        // The check is made on the application context rather than the given one, so an Activity
        // or Service context also works.
        Context baseContext = $this$appComponent.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "getApplicationContext(...)");
        if (!(baseContext instanceof App)) {
            throw new IllegalStateException(("Application context of " + $this$appComponent + " is not " + App.class).toString());
        } else {
            return ((App) baseContext).getComponent();
        }
    }
}
