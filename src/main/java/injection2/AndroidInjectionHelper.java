/*
 * Injects dependencies into an activity or broadcast receiver by way of the application object.
 * Both public entry points null-check their arguments and find the Application. They require it to
 * implement HasAndroidInjector and then call the shared inject step. That step fetches the
 * application's injector, rejects a null one and injects the target.
 */
package injection2;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.internal.Preconditions;
import dagger.android.AndroidInjector;

public abstract class AndroidInjectionHelper {

    public static void injectActivity(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        Application application = activity.getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            // The message names the concrete application class so a missing HasAndroidInjector is
            // easy to trace.
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        inject(activity, (HasAndroidInjector)application);
    }

    public static void injectReceiver(BroadcastReceiver broadcastReceiver, Context context) {
        Preconditions.checkNotNull(broadcastReceiver, "broadcastReceiver");
        Preconditions.checkNotNull(context, "context");
        // The application context is cast straight to Application, so a context whose application
        // context is some other type fails with ClassCastException.
        Application application = (Application)context.getApplicationContext();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        inject(broadcastReceiver, (HasAndroidInjector)application);
    }

    private static void inject(Object object, HasAndroidInjector hasAndroidInjector) {
        AndroidInjector androidInjector = hasAndroidInjector.androidInjector();
        // A null injector throws NullPointerException whose message names the HasAndroidInjector
        // class.
        Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        androidInjector.inject(object);
    }
}
