package permissions;

import androidx.activity.ComponentActivity;

import db.a_2;

import q7.e_2;

/**
 * Builds a new item on every get(). The provider's value is cast to ComponentActivity, and any
 * other type throws ClassCastException.
 */
public final class LocationPermissionItemFactory implements e_2 {
   private final a_2 activityProvider;

   public LocationPermissionItemFactory(a_2 activityProvider) {
      this.activityProvider = activityProvider;
   }

   public static LocationPermissionItemFactory of(a_2 activityProvider) {
      return new LocationPermissionItemFactory(activityProvider);
   }

   public static LocationPermissionItem create(ComponentActivity activity) {
      return new LocationPermissionItem(activity);
   }

   @Override
   public LocationPermissionItem get()
   {
      return create((ComponentActivity)activityProvider.get());
   }
}
