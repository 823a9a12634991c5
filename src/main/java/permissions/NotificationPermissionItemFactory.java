package permissions;

import androidx.activity.ComponentActivity;

import db.a_2;

import q7.e_2;

/**
 * Builds a new item on every get(). The provider's value is cast to ComponentActivity, and any
 * other type throws ClassCastException.
 */
public final class NotificationPermissionItemFactory implements e_2 {
   private final a_2 provider;

   public NotificationPermissionItemFactory(a_2 provider) {
      this.provider = provider;
   }

   public static NotificationPermissionItemFactory of(a_2 provider) {
      return new NotificationPermissionItemFactory(provider);
   }

   public static NotificationPermissionItem create(ComponentActivity activity) {
      return new NotificationPermissionItem(activity);
   }

   @Override
   public NotificationPermissionItem get() {
      return create((ComponentActivity)provider.get());
   }
}
