/*
 * Formats each breadcrumb as the runtime class's simple name, a colon and the event text, and
 * appends it to the Firebase Crashlytics log. The activity and fragment entry points differ only
 * in their parameter type.
 */
package app.analytics2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class BreadcrumbLogKt {
    public static final void logActivity(Activity activity, String str) {
        recordActivityLog(activity, str);
    }

    public static final void logFragment(Fragment fragment, String str) {
        recordFragmentLog(fragment, str);
    }

    private static final String simpleNameOf(Object obj) {
        // Uses the runtime class, so a subclass logs its own name. An anonymous class has an empty
        // simple name, so its line starts with ": ".
        return obj.getClass().getSimpleName();
    }

    private static final void recordActivityLog(Activity activity, String str) {
        FirebaseCrashlytics.getInstance().log(simpleNameOf(activity) + ": " + str);
    }

    private static final void recordFragmentLog(Fragment fragment, String str) {
        FirebaseCrashlytics.getInstance().log(simpleNameOf(fragment) + ": " + str);
    }
}
