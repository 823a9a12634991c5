/*
 * Masks the location flag of each MapUiSettings by location permission, returning a copy with the
 * flag set only when both are true.
 */
package app.maps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionSettingsFilter extends Lambda implements Function1 {
   final LocationPermissions permissionManager;

   PermissionSettingsFilter(LocationPermissions permissionManager) {
      super(1);
      this.permissionManager = permissionManager;
   }

   public final MapUiSettings withLocationPermission(MapUiSettings settings) {
      Intrinsics.checkNotNullParameter(settings, "settings");
      // For example, showLocation true with no location permission yields a copy with false; a
      // flag that is already false stays false.
      return settings.copy(this.permissionManager.hasAnyLocation() && settings.getShowLocation());
   }

   @Override
   public Object invoke(Object value) {
      return this.withLocationPermission((MapUiSettings)value);
   }
}
