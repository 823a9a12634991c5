package app.core;

import android.content.Context;

import app.di.AppComponent;
import eu.syrelio.App;

public abstract class AppComponents {

    public static final AppComponent getAppComponent(Context $this$appComponent) {
        tb.n_2.f($this$appComponent, "<this>");
        Context baseContext = $this$appComponent.getApplicationContext();
        tb.n_2.e(baseContext, "getApplicationContext(...)");
        // Any application class other than App throws instead of returning null, and the message
        // names the caller's context.
        if (!(baseContext instanceof App)) {
            throw new IllegalStateException(("Application context of " + $this$appComponent + " is not " + App.class).toString());
        } else {
            return ((App) baseContext).getComponent();
        }
    }
}
