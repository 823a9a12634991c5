/*
 * Turns fragment lifecycle callbacks from a FragmentManager into breadcrumb entries by calling
 * BreadcrumbLogKt.logFragment with the fragment and a short stage label such as attached, resumed
 * or viewDestroyed. Each callback first runs Kotlin null checks on its non-null parameters, which
 * throw NullPointerException on null. The pre-attach and pre-create callbacks only check and log
 * nothing, so a fragment's trail starts at attached and created.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so every entry depends only on the callback arguments.
 */
final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    public FragmentLifecycleLogger() {
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "activityCreated");
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(context, "c");
        BreadcrumbLogKt.logFragment(fragment, "attached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        // A non-null bundle means the fragment is being recreated from saved state, so the label
        // becomes "created saved"; a fresh fragment logs plain "created".
        BreadcrumbLogKt.logFragment(fragment, "created" + (bundle != null ? " saved" : ""));
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "destroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "detached");
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "paused");
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(context, "c");
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "resumed");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(bundle, "outState");
        BreadcrumbLogKt.logFragment(fragment, "saveState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "started");
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "stopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(view, "v");
        BreadcrumbLogKt.logFragment(fragment, "viewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "viewDestroyed");
    }
}
