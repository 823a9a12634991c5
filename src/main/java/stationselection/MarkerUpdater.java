/*
 * Hands each marker list from MapStationsViewModel's pipeline to the MapUpdatesSource captured at
 * construction, returning Unit so it fits a one-argument function.
 */
package stationselection;

import kotlin.Unit;
import eu.syrelio.features.map.MapUpdatesSource;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MarkerUpdater extends Lambda implements Function1 {
   final MapUpdatesSource $updatesSource;

   MarkerUpdater(MapUpdatesSource updatesSource) {
      super(1);
      this.$updatesSource = updatesSource;
   }

   @Override
   public Object invoke(Object markers) {
      this.onStationsChanged((List)markers);
      return Unit.INSTANCE;
   }

   public final void onStationsChanged(List markers) {
      MapUpdatesSource source = this.$updatesSource;
      // A null list fails here before anything is submitted.
      Intrinsics.checkNotNull(markers);
      source.submitDetails(markers);
   }
}
