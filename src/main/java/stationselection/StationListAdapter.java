/*
 * Shows stations as rows of name and distance from the user, reading the list from a Resource that
 * may hold no data yet. setStationResource swaps the data and redraws every row, and
 * setUserLocation redraws rows so their distances are recomputed. A tap on a row passes its
 * station to the listener given at construction.
 */
package stationselection;

import app.map.model.PointLatLng;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PairTextBinding;
import eu.syrelio.api.model.Station;
import eu.syrelio.features.map.GeoUtils;
import java.util.List;
import app.resource.Resource;
import app.core.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StationListAdapter extends RecyclerView.Adapter {
   private final Function1<? super Station, Unit> listener;
   private Resource stationResource;
   /**
    * Starts at PointLatLng's ZERO point, which the rows treat as no known location.
    */
   private PointLatLng userLocation;

   public StationListAdapter(Function1<? super Station, Unit> listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      this.stationResource = new Resource.EmptyResource();
      this.userLocation = PointLatLng.CREATOR.getZERO();
   }

   public void onBindViewHolder(StationViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      PairTextBinding binding = holder.getBinding();
      Object stations = this.stationResource.getData();
      // Rows exist only when getItemCount saw data, so the list is expected to be non-null here.
      Intrinsics.checkNotNull(stations);
      Station station = (Station)((List)stations).get(position);
      binding.secondText.setText(station.getName());
      // While the location equals ZERO the distance line is gone (8) rather than visible (0),
      // though its text is still computed below.
      if (!Intrinsics.areEqual(this.userLocation, PointLatLng.CREATOR.getZERO())) {
         binding.firstText.setVisibility(0);
      } else {
         binding.firstText.setVisibility(8);
      }

      // Kilometres times 1000 gives metres; e.g. 0.45 km gives 450.
      double distance = GeoUtils.INSTANCE.distanceKm(new PointLatLng(station.getLatitude(), station.getLongitude()), this.userLocation) * (double)1000;
      Context context = binding.firstText.getContext();
      // Up to 1000 metres the metre format is used; beyond that the value goes back to kilometres,
      // e.g. 2300 metres is shown through the kilometre format as 2.3.
      if (distance <= (double)1000) {
         binding.firstText.setText(context.getString(Strings.distanceMeters, new Object[]{distance}));
      } else {
         TextView distanceText = binding.firstText;
         int formatId = Strings.distanceKilometers;
         Object[] formatArgs = new Object[]{distance / (double)1000};
         distanceText.setText(context.getString(formatId, formatArgs));
      }

      // The listener captures this row's station, so a recycled holder gets a new listener on each
      // bind.
      binding.getRoot().setOnClickListener(view -> onStationClicked(this, station, view));
   }

   @Override
   public int getItemCount() {
      // No data, such as the initial empty resource, means zero rows.
      List stations = (List)this.stationResource.getData();
      return stations != null ? stations.size() : 0;
   }

   @Override
   public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      PairTextBinding binding = PairTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new StationViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Holders always come from onCreateViewHolder, so the cast to StationViewHolder holds.
      this.onBindViewHolder((StationViewHolder)holder, position);
   }

   public final void setUserLocation(PointLatLng value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.userLocation = value;
      // Only the rows already counted are notified; the list itself is unchanged.
      this.notifyItemRangeChanged(0, this.getItemCount());
   }

   public final void setStationResource(Resource<? extends List<Station>> stationResource) {
      Intrinsics.checkNotNullParameter(stationResource, "stationResource");
      this.stationResource = stationResource;
      this.notifyDataSetChanged();
   }

   private static final void onStationClicked(StationListAdapter this$0, Station station, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(station, "$station");
      this$0.listener.invoke(station);
   }
}
