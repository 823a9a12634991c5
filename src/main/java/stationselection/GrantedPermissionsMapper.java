/*
 * Adapts PermissionRequester's private mapGrantedPermissions into a one-argument function bound to
 * a given requester. This lets requestPermissions flatMap each PermissionResult into the stream of
 * its granted permission names.
 */
package stationselection;

import results.PermissionResult;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class GrantedPermissionsMapper extends FunctionReferenceImpl implements Function1 {
   GrantedPermissionsMapper(Object receiver) {
      super(1, receiver, PermissionRequester.class, "mapGrantedPermissions", "mapGrantedPermissions(Leu/syrelio/common/base/PermissionResult;)Lio/reactivex/Observable;", 0);
   }

   @Override
   public Object invoke(Object result) {
      return this.mapGrantedPermissions((PermissionResult)result);
   }

   public final Observable mapGrantedPermissions(PermissionResult p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Goes through the static accessor because the target method is private to
      // PermissionRequester.
      return PermissionRequester.mapGrantedPermissionsOf((PermissionRequester)this.receiver, p0);
   }
}
