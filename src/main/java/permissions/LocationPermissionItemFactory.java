/*
 * Dagger factory that builds a fresh LocationPermissionItem on each get, from the activity its
 * Provider returns.
 */
package permissions;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationPermissionItemFactory implements Factory {
   private final Provider activityProvider;

   public LocationPermissionItemFactory(Provider activityProvider) {
      this.activityProvider = activityProvider;
   }

   public static LocationPermissionItemFactory of(Provider activityProvider) {
      return new LocationPermissionItemFactory(activityProvider);
   }

   /**
    * Static creation path that skips the provider, for callers that already hold the activity.
    */
   public static LocationPermissionItem create(ComponentActivity activity) {
      return new LocationPermissionItem(activity);
   }

   @Override
   public LocationPermissionItem get()
   {
      // The provider is untyped, so its result is cast; a value that is not a ComponentActivity
      // throws ClassCastException here.
      return create((ComponentActivity)activityProvider.get());
   }
}
