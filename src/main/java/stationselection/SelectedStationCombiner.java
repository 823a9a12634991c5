/*
 * Combines a station list with a map marker into a station; MapStationsViewModel uses it to turn
 * map events into the currently selected station.
 */
package stationselection;

import app.map.polyline.MapMarkerDetails;
import eu.syrelio.api.model.Station;
import io.reactivex.functions.BiFunction;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedStationCombiner implements BiFunction {
   // Finds the station with the marker's id, or the empty station if none matches.
   @Override
   public final Object apply(Object t1, Object t2) {
      Intrinsics.checkParameterIsNotNull(t1, "t1");
      Intrinsics.checkParameterIsNotNull(t2, "t2");
      MapMarkerDetails marker = (MapMarkerDetails)t2;
      Iterator iterator = ((List)t1).iterator();

      Object found;
      // Linear scan that stops at the first id match; e.g. stations A, B and a marker with id B
      // give B, while an unknown id leaves found null.
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }

         found = iterator.next();
      } while(!Intrinsics.areEqual(((Station)found).getId(), marker.getId()));

      Station station = (Station)found;
      if (station == null) {
         station = Station.Companion.getEmpty();
      }

      return station;
   }
}
