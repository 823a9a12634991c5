/*
 * Looks up the injector holder nearest to a fragment and injects the fragment with that holder's
 * injector. injectFragment does the injecting, and findHasAndroidInjector does the search or
 * throws when no holder is found.
 */
package supportinjection;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import injection2.HasAndroidInjector;

/**
 * Injects a fragment with the injector of its nearest holder: the closest parent fragment that
 * implements HasAndroidInjector, else its activity, else the Application.
 */
public abstract class FragmentInjectionHelper {

    public static void injectFragment(Fragment fragment) {
        // The injector must also be non-null; a holder whose androidInjector() returns null fails
        // here, naming its class, before anything is injected.
        Preconditions.checkNotNull(fragment, "fragment");
        HasAndroidInjector hasAndroidInjector = findHasAndroidInjector(fragment);
        AndroidInjector injector = hasAndroidInjector.androidInjector();
        Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        injector.inject(fragment);
    }

    private static HasAndroidInjector findHasAndroidInjector(Fragment fragment) {
        Fragment parentFragment = fragment;
        // The assignment steps to the parent before the first check, so the fragment itself is
        // never taken as its own holder, even when it implements HasAndroidInjector.
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof HasAndroidInjector) {
                return (HasAndroidInjector) parentFragment;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasAndroidInjector) {
            return (HasAndroidInjector) activity;
        }
        // A fragment with no activity cannot reach the Application either, so the search ends in
        // the exception below.
        if (activity != null) {
            Application application = activity.getApplication();
            if (application instanceof HasAndroidInjector) {
                return (HasAndroidInjector) application;
            }
        }
        throw new IllegalArgumentException(String.format("No injector was found for %s", fragment.getClass().getCanonicalName()));
    }
}
