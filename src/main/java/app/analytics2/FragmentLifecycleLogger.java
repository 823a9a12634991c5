package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tb.n_2;

/**
 * Writes one breadcrumb per fragment lifecycle callback through BreadcrumbLogKt.logFragment,
 * labelled with the step name.
 */
final class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {
    public FragmentLifecycleLogger() {
    }

    @Override
    public void a(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "activityCreated");
    }

    @Override
    public void b(FragmentManager fragmentManager, Fragment fragment, Context context) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        n_2.f(context, "c");
        BreadcrumbLogKt.logFragment(fragment, "attached");
    }

    @Override
    public void c(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        // The label becomes "created saved" when a bundle is passed and plain "created" when it is
        // null, so a restored creation can be told apart.
        BreadcrumbLogKt.logFragment(fragment, "created" + (bundle != null ? " saved" : ""));
    }

    @Override
    public void d(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "destroyed");
    }

    @Override
    public void e(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "detached");
    }

    @Override
    public void f(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "paused");
    }

    /**
     * g writes no breadcrumb; only its arguments are checked.
     */
    @Override
    public void g(FragmentManager fragmentManager, Fragment fragment, Context context) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        n_2.f(context, "c");
    }

    /**
     * h also writes no breadcrumb, so these two steps never show up in the trail.
     */
    @Override
    public void h(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
    }

    @Override
    public void i(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "resumed");
    }

    @Override
    public void j(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        // Unlike c, this callback's bundle is passed to a check, and its contents are not logged.
        n_2.f(bundle, "outState");
        BreadcrumbLogKt.logFragment(fragment, "saveState");
    }

    @Override
    public void k(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "started");
    }

    @Override
    public void l(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "stopped");
    }

    /**
     * The view is checked but not logged. Only the "viewCreated" label is recorded, so the trail
     * does not show which view was created.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        n_2.f(view, "v");
        BreadcrumbLogKt.logFragment(fragment, "viewCreated");
    }

    /**
     * Paired with the "viewCreated" breadcrumb above, which makes the view's lifetime visible in
     * the trail.
     */
    @Override
    public void n(FragmentManager fragmentManager, Fragment fragment) {
        n_2.f(fragmentManager, "fm");
        n_2.f(fragment, "f");
        BreadcrumbLogKt.logFragment(fragment, "viewDestroyed");
    }
}
