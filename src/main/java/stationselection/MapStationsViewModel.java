/*
 * Wires station data to a map through RxJava subjects. updatePois and selectStation push into
 * behavior subjects, and their latest values are combined into a marker list in which the selected
 * station gets its own icon. That list is submitted to the map on every change. A second
 * combination pairs the station list with events from the map's camera-move stream to find the
 * matching station for getSelectedStation. The marker pipeline is subscribed in the constructor,
 * so it runs as soon as an instance exists.
 */
package stationselection;

import app.map.model.PointLatLng;
import app.map.polyline.MapMarkerDetails;
import kotlin.Pair;
import eu.syrelio.api.model.Station;
import eu.syrelio.features.map.MapUpdatesSource;
import eu.syrelio.features.map.MarkerIcon;
import eu.syrelio.features.map.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapStationsViewModel {
   private final Single map;
   private final MarkerIcon markerDefault;
   private final MarkerIcon markerSelectedDefault;
   /**
    * Holds the latest station list; it has no default, so neither combined stream emits before the
    * first updatePois call.
    */
   private final BehaviorSubject poisSubject;
   private final BehaviorSubject stationIdSubject;
   private BehaviorSubject mapShownSubject;
   private BehaviorSubject listShownSubject;
   private final Map markersCache;
   private final Observable selectedStation;

   public MapStationsViewModel(Single map, MarkerIcon markerDefault, MarkerIcon markerSelectedDefault) {
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(markerDefault, "markerDefault");
      Intrinsics.checkNotNullParameter(markerSelectedDefault, "markerSelectedDefault");
      this.map = map;
      this.markerDefault = markerDefault;
      this.markerSelectedDefault = markerSelectedDefault;
      BehaviorSubject subject = BehaviorSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.poisSubject = subject;
      // Starting with a default lets the marker list be built as soon as the first station list
      // arrives, before any selectStation call.
      subject = BehaviorSubject.createDefault("");
      Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
      this.stationIdSubject = subject;
      subject = BehaviorSubject.createDefault(false);
      Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
      this.mapShownSubject = subject;
      subject = BehaviorSubject.createDefault(false);
      Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
      this.listShownSubject = subject;
      this.markersCache = new HashMap();
      Function1 sourceSelector = MapSourceSelector.INSTANCE;
      // The map arrives as a Single; flatMapObservable waits for it and then follows its
      // camera-move stream.
      Observable mapEvents = map.flatMapObservable(item -> applySourceSelector(sourceSelector, item));
      Intrinsics.checkNotNullExpressionValue(mapEvents, "flatMapObservable(...)");
      Observables unusedObservables = Observables.INSTANCE;
      // Each map event is read as a marker and matched by id against the latest stations; nothing
      // runs until someone subscribes to getSelectedStation.
      Observable selected = Observable.combineLatest(this.poisSubject, mapEvents, new SelectedStationCombiner());
      Intrinsics.checkExpressionValueIsNotNull(selected, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
      this.selectedStation = selected;
      MapUpdatesSource updatesSource = new MapUpdatesSource(map, new RxSchedulers());
      Observables combiner = Observables.INSTANCE;
      // Selecting the already-selected station again is dropped here, so the markers are not
      // rebuilt for a repeat.
      Observable distinctStationIds = this.stationIdSubject.distinctUntilChanged();
      Intrinsics.checkNotNullExpressionValue(distinctStationIds, "distinctUntilChanged(...)");
      Observable poisWithSelection = combiner.combineLatest(this.poisSubject, distinctStationIds);

      // Turns the current stations and the selected station id into map markers.
      final class MarkerListMapper extends Lambda implements Function1 {
         public MarkerListMapper() {
            super(1);
         }

         @Override
         public Object invoke(Object pair) {
            return this.createMarkers((Pair)pair);
         }

         /**
          * Produces one marker per station in list order, placed at its coordinates and keyed by
          * its id; e.g. stations A and B with selected id B give A with the default icon and B
          * with the selected icon.
          */
         public final List createMarkers(Pair pair) {
            Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
            List stations = (List)pair.getFirst();
            String selectedStationId = (String)pair.getSecond();
            Intrinsics.checkNotNull(stations);
            Iterable stationIterable = (Iterable)stations;
            MapStationsViewModel viewModel = MapStationsViewModel.this;
            // Sized from the input's count, falling back to 10 when that count is unknown.
            ArrayList markers = new ArrayList(CollectionsKt.collectionSizeOrDefault(stationIterable, 10));

            for (Object element : stationIterable) {
               Station it = (Station)element;
               MarkerIcon markerIcon = Intrinsics.areEqual(it.getId(), selectedStationId) ? MapStationsViewModel.getMarkerSelectedDefault(viewModel) : MapStationsViewModel.getMarkerDefault(viewModel);
               markers.add(new MapMarkerDetails(it.getId(), new PointLatLng(it.getLatitude(), it.getLongitude()), markerIcon, false, 0.0F, false, 1.0F));
            }

            return markers;
         }
      }

      Function1 markerMapper = new MarkerListMapper();
      Observable markers = poisWithSelection.map(item -> applyMarkerMapper(markerMapper, item));
      Function1 markerUpdater = new MarkerUpdater(updatesSource);
      // Every new marker list, e.g. after updatePois or a changed selection, is submitted to the
      // map's update source.
      markers.subscribe(item -> applyMarkerUpdater(markerUpdater, item));
   }

   /**
    * Adapts the function to the Rx mapper and rejects a null map item.
    */
   private static final ObservableSource applySourceSelector(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(item, "p0");
      return (ObservableSource)function.invoke(item);
   }

   public final BehaviorSubject<Boolean> getMapShownSubject() {
      return this.mapShownSubject;
   }

   public final BehaviorSubject<Boolean> getListShownSubject() {
      return this.listShownSubject;
   }

   public final Observable<Station> getSelectedStation() {
      return this.selectedStation;
   }

   /**
    * Synchronized so concurrent callers never push into the subject at the same time, as Rx
    * subjects need serial onNext calls.
    */
   public final synchronized void selectStation(Station station) {
      Intrinsics.checkNotNullParameter(station, "station");
      this.stationIdSubject.onNext(station.getId());
   }

   /**
    * Replaces the station list; both the markers and the station lookup recompute from it.
    */
   public final void updatePois(List pois) {
      Intrinsics.checkNotNullParameter(pois, "pois");
      this.poisSubject.onNext(pois);
   }

   private static final List applyMarkerMapper(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(item, "p0");
      return (List)function.invoke(item);
   }

   private static final void applyMarkerUpdater(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(item);
   }

   /**
    * Static accessors give the local marker mapper class read access to the two icons.
    */
   public static final MarkerIcon getMarkerDefault(MapStationsViewModel viewModel) {
      return viewModel.markerDefault;
   }

   public static final MarkerIcon getMarkerSelectedDefault(MapStationsViewModel viewModel) {
      return viewModel.markerSelectedDefault;
   }
}
