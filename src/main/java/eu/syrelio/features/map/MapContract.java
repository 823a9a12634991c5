/*
 * Operations that a map implementation offers to callers: camera moves and data clearing return
 * Completables, while selection, map events, camera moves and location are exposed as Observables.
 * Camera-idle state comes as a BehaviorSubject, and plain setters cover markers, style, zoom,
 * compass and my-location.
 */
package eu.syrelio.features.map;

import app.map.model.CameraPosition;
import app.map.model.CameraUpdate;
import app.map.model.Insets;
import app.map.polyline.MapMarkerDetails;
import app.map.polyline.PolylineManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface MapContract
{
  Completable moveCamera(CameraUpdate cameraUpdate);

  void setCallbacks(MapUpdate mapUpdate);

  void setCompassEnabled(boolean enabled);

  Completable clearData();

  void setMarkers(Insets markers);

  Observable<CameraPosition> observeSelection();

  Observable<Insets> observeMapEvents();

  /**
   * A BehaviorSubject replays its latest value to each new subscriber.
   */
  BehaviorSubject<MapViewHolder> observeCameraIdle();

  PolylineManager getMapModel();

  void setMapStyle(MapStyle mapStyle);

  void setZoom(float zoom);

  Observable<MapMarkerDetails> observeCameraMoves();

  void setMyLocationEnabled(boolean enabled);

  Observable<CameraPosition> observeLocation();

  CameraPosition getBounds();

  MapSettings getCameraState();

  /**
   * Base for list diff callbacks; both lists go to ListUpdateAdapter first and are checked for
   * null only after that call.
   */
  abstract class ListDiffCallback extends ListUpdateAdapter
  {
    public ListDiffCallback(List currentValues, List newValues)
    {
      super(currentValues, newValues);
      Intrinsics.checkNotNullParameter(currentValues, "currentValues");
      Intrinsics.checkNotNullParameter(newValues, "new");
    }
  }
}
