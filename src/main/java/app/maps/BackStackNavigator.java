/*
 * Watches fragment lifecycles for the host's primary navigation fragment and reports the size of
 * that fragment's child back stack to a callback. When the primary fragment's view is created, the
 * fragment is remembered, a back stack listener is attached to its child manager and the current
 * count is sent at once. Every later back stack change sends the new count, until the remembered
 * fragment's view is destroyed and the listener is removed.
 */
package app.maps;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.log.Logger;

public final class BackStackNavigator extends FragmentManager.FragmentLifecycleCallbacks {
   private final Function1 backStackSizeCallback;
   private Fragment currentFragment;
   private final FragmentManager.OnBackStackChangedListener backStackChangedListener;

   /**
    * Runs only from the back stack listener, which is attached after currentFragment has been set,
    * so the null check holds while the listener is registered.
    */
   private static final void notifyBackStackSize(BackStackNavigator navigator) {
      Intrinsics.checkNotNullParameter(navigator, "this$0");
      Function1 callback = navigator.backStackSizeCallback;
      Fragment fragment = navigator.currentFragment;
      Intrinsics.checkNotNull(fragment);
      callback.invoke(fragment.getChildFragmentManager().getBackStackEntryCount());
   }

   public BackStackNavigator(Function1 backStackSize) {
      Intrinsics.checkNotNullParameter(backStackSize, "backStackSize");
      this.backStackSizeCallback = backStackSize;
      this.backStackChangedListener = () -> notifyBackStackSize(this);
   }

   @Override
   public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(f, "f");
      Intrinsics.checkNotNullParameter(v, "v");
      Fragment primary = fm.getPrimaryNavigationFragment();
      if (f == primary) {
         if (primary != null) {
            // Set only for the primary fragment, whose back stack the listener reports.
            this.currentFragment = primary;
            FragmentManager childFragmentManager = primary.getChildFragmentManager();
            if (childFragmentManager != null) {
               childFragmentManager.addOnBackStackChangedListener(this.backStackChangedListener);
               // Sends the count at attach time, for example 0 for an empty child stack, so the
               // callback has a value before any back stack change happens.
               this.backStackSizeCallback.invoke(childFragmentManager.getBackStackEntryCount());
            }
         }

      }
   }

   @Override
   public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(f, "f");
      if (f == this.currentFragment) {
         Logger.verbose("Removing back stack navigator");
         f.getChildFragmentManager().removeOnBackStackChangedListener(this.backStackChangedListener);
      }
   }
}
