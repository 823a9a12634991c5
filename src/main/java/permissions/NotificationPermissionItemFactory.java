/*
 * Dagger factory that creates a new NotificationPermissionItem on each get call, using the
 * activity from its Provider.
 */
package permissions;

import androidx.activity.ComponentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationPermissionItemFactory implements Factory {
   private final Provider provider;

   public NotificationPermissionItemFactory(Provider provider) {
      this.provider = provider;
   }

   public static NotificationPermissionItemFactory of(Provider provider) {
      return new NotificationPermissionItemFactory(provider);
   }

   /**
    * Direct creation without the provider, for callers that already hold the activity.
    */
   public static NotificationPermissionItem create(ComponentActivity activity) {
      return new NotificationPermissionItem(activity);
   }

   @Override
   public NotificationPermissionItem get() {
      // The untyped provider result is cast; anything other than a ComponentActivity throws
      // ClassCastException.
      return create((ComponentActivity)provider.get());
   }
}
