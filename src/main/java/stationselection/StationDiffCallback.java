/*
 * Compares two station lists for RecyclerView's DiffUtil. Identity is the station id, content is
 * full equality, and a change payload carries only coordinates that moved.
 */
package stationselection;

import android.os.Bundle;
import androidx.recyclerview.widget.DiffUtil;
import eu.syrelio.api.model.Station;
import java.util.List;

public class StationDiffCallback extends DiffUtil.Callback {
   private List oldStations;
   private List newStations;

   public StationDiffCallback(List oldStations, List newStations) {
      this.oldStations = oldStations;
      this.newStations = newStations;
   }

   @Override
   public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      Station newStation = (Station)this.newStations.get(newItemPosition);
      Station oldStation = (Station)this.oldStations.get(oldItemPosition);
      // DiffUtil asks this only for pairs already matched by id; false makes it ask for a change
      // payload.
      return newStation.equals(oldStation);
   }

   @Override
   public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      Station newStation = (Station)this.newStations.get(newItemPosition);
      Station oldStation = (Station)this.oldStations.get(oldItemPosition);
      return newStation.getId().equals(oldStation.getId());
   }

   // Payload holding only the changed coordinates, or null if none changed.
   @Override
   public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      Bundle diff = new Bundle();
      Station newStation = (Station)this.newStations.get(newItemPosition);
      Station oldStation = (Station)this.oldStations.get(oldItemPosition);
      // Exact double comparison: e.g. latitude 1.0 to 1.5 with unchanged longitude yields a Bundle
      // holding only latitude 1.5.
      if (newStation.getLatitude() != oldStation.getLatitude()) {
         diff.putDouble("latitude", newStation.getLatitude());
      }

      if (newStation.getLongitude() != oldStation.getLongitude()) {
         diff.putDouble("longitude", newStation.getLongitude());
      }

      // An empty Bundle becomes null, which makes RecyclerView do a full rebind, e.g. when only
      // the name changed.
      if (diff.size() == 0) {
         diff = null;
      }

      return diff;
   }

   @Override
   public int getNewListSize() {
      // A null list counts as empty.
      return this.newStations != null ? this.newStations.size() : 0;
   }

   @Override
   public int getOldListSize() {
      return this.oldStations != null ? this.oldStations.size() : 0;
   }
}
