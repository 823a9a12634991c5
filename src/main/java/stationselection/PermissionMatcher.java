/*
 * Predicate capturing one permission name; it answers true only for an equal string, letting
 * requestPermission pick its own grants out of the shared result relay.
 */
package stationselection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionMatcher extends Lambda implements Function1 {
   final String $permission;

   PermissionMatcher(String permission) {
      super(1);
      this.$permission = permission;
   }

   @Override
   public Object invoke(Object permission) {
      return this.matches((String)permission);
   }

   public final Boolean matches(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Intrinsics.areEqual(it, this.$permission);
   }
}
