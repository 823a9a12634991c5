/*
 * Stateless function, shared through INSTANCE, that picks a map's camera-move stream;
 * MapStationsViewModel uses it to turn its single map into the event stream that drives station
 * lookup.
 */
package stationselection;

import eu.syrelio.features.map.MapContract;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MapSourceSelector extends Lambda implements Function1 {
   public static final MapSourceSelector INSTANCE = new MapSourceSelector();

   MapSourceSelector() {
      super(1);
   }

   @Override
   public Object invoke(Object map) {
      return this.getSource((MapContract)map);
   }

   public final ObservableSource getSource(MapContract map) {
      Intrinsics.checkNotNullParameter(map, "map");
      return map.observeCameraMoves();
   }
}
