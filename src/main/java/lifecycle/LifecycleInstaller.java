/*
 * install registers one ActivityCallbacks with the application. On each activity creation that
 * callback injects the activity if it is Tracked and, for a FragmentActivity, attaches a new
 * FragmentCallbacks to its support fragment manager.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.ActivityLifecycleAdapter;

import eu.syrelio.App;

import injection2.AndroidInjectionHelper;

import supportinjection.FragmentInjectionHelper;

/*
 * Injects tracked activities and fragments as soon as they are created.
 */
public final class LifecycleInstaller {
    /**
     * Singleton with a private constructor; install itself is static.
     */
    public static final LifecycleInstaller INSTANCE = new LifecycleInstaller();
    private static final class ActivityCallbacks extends ActivityLifecycleAdapter {
        public ActivityCallbacks() {
        }

        private final void registerFragmentCallbacks(Activity activity) {
            if (activity instanceof Tracked) {
                AndroidInjectionHelper.injectActivity(activity);
            }
            // The true flag makes the callbacks also fire for fragments nested in child fragment
            // managers.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new LifecycleInstaller.FragmentCallbacks(), true);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            this.registerFragmentCallbacks(activity);
        }
    }

    private static final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        public FragmentCallbacks() {
        }

        /**
         * Pre-creation runs before the fragment's onCreate, so injected fields are set before the
         * fragment uses them.
         */
        @Override
        public void onFragmentPreCreated(FragmentManager fm, Fragment fragment, Bundle bundle) {
            if (fragment instanceof Tracked) {
                FragmentInjectionHelper.injectFragment(fragment);
            }
        }
    }

    private LifecycleInstaller() {
    }

    public static final void install(App app) {
        app.registerActivityLifecycleCallbacks(new LifecycleInstaller.ActivityCallbacks());
    }
}
