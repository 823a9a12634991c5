/*
 * Wraps one GoogleMap behind the app's map contract. The constructor wires the map's camera
 * listeners into subjects: every camera move pushes the camera to cameraPositions, and each idle
 * pushes the camera, a fresh visible region and an idle position, in that order. Every camera
 * update becomes a move to a target at a zoom computed here from the insets, the view size and the
 * screen density. Content updates keep the items list in step with the diffed detail list. Each
 * item owns its map object, and a marker item also owns its pending icon load, which remove
 * cancels.
 */
package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.core.util.Consumer;

import app.map.model.CameraPosition;
import app.map.model.CameraUpdate;
import app.map.model.Insets;
import app.map.model.PointLatLng;
import app.map.model.Zoom;
import app.map.overlay.CancellableCompletion;
import app.map.overlay.MapExtensionsKt;
import app.map.overlay.VisibleRegionProvider;
import app.map.polyline.MapMarkerDetails;
import app.map.polyline.MapOverlayHandle;
import app.map.polyline.MapPolyline;
import app.map.polyline.PolylineDetails;
import app.map.polyline.PolylineManager;
import app.map.polyline.PolylineStyle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import eu.syrelio.features.map.MapContract;
import eu.syrelio.features.map.MapSettings;
import eu.syrelio.features.map.MapStyle;
import eu.syrelio.features.map.MapUpdate;
import eu.syrelio.features.map.MapViewHolder;
import eu.syrelio.features.map.MarkerIcon;
import eu.syrelio.features.map.MarkerIconLoader;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The MapContract of one GoogleMap: camera moves as Completables, the map content (markers and
 * polylines) kept in step with the lists MapUpdatesSource diffs, the padding insets, and the camera,
 * idle and marker click events as streams.
 */
public final class MapController implements MapContract
{
  /** Meters per pixel at the equator at zoom 0 (Web Mercator, 256 px tiles). */
  private static final double METERS_PER_PIXEL_ZOOM_0 = 156543.03392;

  /**
   * Only its current width and height are read, when radiusZoom and fitZoom compute a zoom; before
   * layout these are zero and both methods fall back.
   */
  private final MapView mapView;
  /**
   * Supplies the display density that turns pixels into dp in the zoom math, and the raw style
   * resource in setMapStyle.
   */
  private final Context context;
  private final GoogleMap map;
  /**
   * Turns a marker icon into a bitmap; each MarkerItem keeps the Cancellable it returns.
   */
  private final MarkerIconLoader iconLoader;

  /**
   * Seeded with the camera at construction, so a subscriber gets a value at once; updated on every
   * camera move and again on idle.
   */
  private final BehaviorSubject<CameraPosition> cameraPositions;
  /**
   * Emits only on camera idle and keeps no value, so a late subscriber sees only later idles.
   */
  private final PublishSubject<CameraPosition> idlePositions = PublishSubject.create();
  /**
   * Holds the visible region built from the projection at the last idle, seeded from the
   * projection at construction.
   */
  private final BehaviorSubject<MapViewHolder> idleRegions;
  /**
   * The padding last passed to setMarkers, starting empty; radiusZoom and fitZoom subtract it from
   * the view size.
   */
  private final BehaviorSubject<Insets> insets = BehaviorSubject.createDefault(Insets.Companion.getEMPTY());
  private final PublishSubject<MapMarkerDetails> markerClicks = PublishSubject.create();
  /**
   * Kept in the order of the last diffed list, because updateItem reaches an item by its position;
   * touched only by setCallbacks and clearData.
   */
  private final List<MapItem> items = new ArrayList<>();
  /**
   * True when the latest camera move was started by a gesture; currentPosition reads it to choose
   * Moved over Current, and moveCamera resets it before a programmatic move.
   */
  private boolean movedByUser;

  /**
   * Each setter replaces the map's previous listener of that kind, so only the controller built
   * most recently for a map receives its events.
   */
  public MapController(MapView mapView, Context context, GoogleMap map, MarkerIconLoader iconLoader)
  {
    Intrinsics.checkNotNullParameter(mapView, "mapView");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(map, "map");
    Intrinsics.checkNotNullParameter(iconLoader, "iconLoader");
    this.mapView = mapView;
    this.context = context;
    this.map = map;
    this.iconLoader = iconLoader;
    // movedByUser is still false here, so the seed is always a Current position.
    this.cameraPositions = BehaviorSubject.createDefault(currentPosition());
    this.idleRegions = BehaviorSubject.createDefault(new VisibleRegionProvider(map.getProjection()));

    // Any reason other than a gesture sets the flag back to false, so every position reported
    // during a gesture comes out as Moved and positions from animations come out as Current.
    map.setOnCameraMoveStartedListener(reason ->
      movedByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
    map.setOnCameraMoveListener(() -> cameraPositions.onNext(currentPosition()));
    // Because of this order, an idle subscriber that reads observeSelection or observeCameraIdle
    // already sees this idle's values.
    map.setOnCameraIdleListener(() -> {
      CameraPosition position = currentPosition();
      cameraPositions.onNext(position);
      idleRegions.onNext(new VisibleRegionProvider(map.getProjection()));
      idlePositions.onNext(position);
    });
    // Only markers tagged with a MarkerItem report a click; a click on any other marker is still
    // consumed.
    map.setOnMarkerClickListener(marker -> {
      Object tag = marker.getTag();
      if (tag instanceof MarkerItem) {
        markerClicks.onNext(((MarkerItem) tag).details);
      }
      // Clicks are consumed: the map shows no info window and does not move on its own.
      return true;
    });
  }

  /**
   * The camera as the app's model sees it: Moved after a move the user made, Current otherwise.
   */
  private CameraPosition currentPosition()
  {
    com.google.android.gms.maps.model.CameraPosition camera = map.getCameraPosition();
    PointLatLng target = MapExtensionsKt.toMapPoint(camera.target);
    if (movedByUser) {
      return new CameraPosition.Moved(target, camera.bearing, camera.tilt, camera.zoom, false);
    }
    return new CameraPosition.Current(target, camera.bearing, camera.tilt, camera.zoom, false);
  }

  // --- camera ---

  @Override
  public Completable moveCamera(CameraUpdate cameraUpdate)
  {
    Intrinsics.checkNotNullParameter(cameraUpdate, "cameraUpdate");
    // A move without animation happens at once, subscribed or not; an animation runs when
    // subscribed and completes when the camera gets there.
    if (cameraUpdate instanceof CameraUpdate.Stop) {
      map.stopAnimation();
      return Completable.complete();
    }
    // The movedByUser reset keeps the positions reported after this move from being marked as the
    // user's.
    if (!cameraUpdate.getAnimate()) {
      movedByUser = false;
      map.moveCamera(toMapUpdate(cameraUpdate));
      return Completable.complete();
    }
    // Deferred: nothing animates until subscribed, and each subscription starts its own animation.
    return Completable.create(emitter -> {
      movedByUser = false;
      CancellableCompletion completion = new CancellableCompletion(emitter);
      map.animateCamera(toMapUpdate(cameraUpdate), completion);
      emitter.setCancellable(() -> {
        if (!completion.isCancelled()) {
          map.stopAnimation();
        }
      });
    });
  }

  /**
   * Every update becomes a centre-and-zoom move with its zoom from zoomFor, so the map's own
   * bounds fitting is not used. Anything that is not a Position is cast to Bounds, which is why
   * moveCamera handles Stop before calling this.
   */
  private com.google.android.gms.maps.CameraUpdate toMapUpdate(CameraUpdate cameraUpdate)
  {
    float currentZoom = map.getCameraPosition().zoom;
    if (cameraUpdate instanceof CameraUpdate.Position) {
      CameraUpdate.Position position = (CameraUpdate.Position) cameraUpdate;
      float zoom = zoomFor(position.getZoom(), position.getLatLng(), currentZoom);
      return CameraUpdateFactory.newLatLngZoom(MapExtensionsKt.toLatLng(position.getLatLng()), zoom);
    }
    CameraUpdate.Bounds bounds = (CameraUpdate.Bounds) cameraUpdate;
    app.map.model.LatLngBounds latLngBounds = bounds.getLatLngBounds();
    PointLatLng center = latLngBounds.getCenter();
    // A single point has no extent to fit, so unless the zoom is a visible radius, the current
    // zoom is only passed through the update's clamp.
    if (latLngBounds.isPoint()) {
      return CameraUpdateFactory.newLatLngZoom(MapExtensionsKt.toLatLng(center), zoomFor(bounds.getZoom(), center, currentZoom));
    }
    // The zoom that fits the bounds, then limited by the update's zoom.
    float fitZoom = fitZoom(latLngBounds, bounds.getPadding(), currentZoom);
    // For a VisibleRadius zoom the fitted zoom is ignored and the radius decides.
    float zoom = zoomFor(bounds.getZoom(), center, fitZoom);
    return CameraUpdateFactory.newLatLngZoom(MapExtensionsKt.toLatLng(center), zoom);
  }

  /**
   * A VisibleRadius zoom computes its own level from the radius and ignores requested; any other
   * Zoom only clamps requested.
   */
  private float zoomFor(Zoom zoom, PointLatLng center, float requested)
  {
    if (zoom instanceof Zoom.VisibleRadius) {
      Zoom.VisibleRadius radius = (Zoom.VisibleRadius) zoom;
      return radius.clamp(radiusZoom(center, radius.getRadiusMeters(), radius.getPaddingPx()));
    }
    return zoom.clamp(requested);
  }

  /** The zoom at which radiusMeters around center fit into the map's shorter half, less paddingPx. */
  private float radiusZoom(PointLatLng center, float radiusMeters, float paddingPx)
  {
    Insets padding = insets.getValue();
    int width = mapView.getWidth() - padding.getLeft() - padding.getRight();
    int height = mapView.getHeight() - padding.getTop() - padding.getBottom();
    double pixels = (Math.min(width, height) / 2.0 - paddingPx) / context.getResources().getDisplayMetrics().density;
    // A view too small for its padding, or a radius of zero or less, keeps the current zoom
    // instead of taking the log of zero or of a negative number.
    if (pixels <= 0 || radiusMeters <= 0) {
      return map.getCameraPosition().zoom;
    }
    // Ground resolution shrinks with cos(latitude), so at 60 degrees latitude the same radius
    // takes one zoom level less than at the equator.
    double metersPerPixelAtZoom0 = METERS_PER_PIXEL_ZOOM_0 * Math.cos(Math.toRadians(center.getLat()));
    // Example at the equator: a 1080 by 1920 px view at density 3 with no insets or padding gives
    // 180 dp; for a 1000 m radius, log2(156543 * 180 / 1000) is about 14.78.
    return (float) (Math.log(metersPerPixelAtZoom0 * pixels / radiusMeters) / Math.log(2));
  }

  /**
   * Measures the bounds at zoom 0 on a 256-unit world, compares that with the dp left after the
   * insets and the padding on both sides, and lets the tighter axis decide.
   */
  private float fitZoom(app.map.model.LatLngBounds bounds, int padding, float fallback)
  {
    Insets mapPadding = insets.getValue();
    int width = mapView.getWidth() - mapPadding.getLeft() - mapPadding.getRight() - 2 * padding;
    int height = mapView.getHeight() - mapPadding.getTop() - mapPadding.getBottom() - 2 * padding;
    if (width <= 0 || height <= 0) {
      return fallback;
    }
    double dx = worldX(bounds.getMaxLong()) - worldX(bounds.getMinLong());
    double dy = worldY(bounds.getMinLat()) - worldY(bounds.getMaxLat());
    double density = context.getResources().getDisplayMetrics().density;
    double zoomX = dx > 0 ? Math.log(width / density / dx) / Math.log(2) : Double.POSITIVE_INFINITY;
    double zoomY = dy > 0 ? Math.log(height / density / dy) / Math.log(2) : Double.POSITIVE_INFINITY;
    // Example: bounds 1.40625 degrees wide give dx = 1.0; a 720 px width at density 2 leaves 360
    // dp, so zoomX = log2(360), about 8.49.
    double zoom = Math.min(zoomX, zoomY);
    // Bounds with no extent on either axis give an infinite zoom, which is replaced by the map's
    // maximum zoom level.
    return Double.isInfinite(zoom) ? map.getMaxZoomLevel() : (float) zoom;
  }

  /**
   * Web Mercator x of a longitude on a 256-unit world: -180 maps to 0, 0 to 128 and 180 to 256.
   */
  private static double worldX(double longitude)
  {
    return (longitude + 180.0) / 360.0 * 256.0;
  }

  /**
   * Web Mercator y, growing southward; latitude 0 maps to 128. Clamping to the square world's
   * limit of about 85.05 degrees keeps the log finite at the poles.
   */
  private static double worldY(double latitude)
  {
    double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
    return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
  }

  /**
   * Read fresh from the map on each call, unlike the streams.
   */
  @Override
  public CameraPosition getBounds()
  {
    return currentPosition();
  }

  @Override
  public Observable<CameraPosition> observeSelection()
  {
    return cameraPositions;
  }

  @Override
  public Observable<CameraPosition> observeLocation()
  {
    return idlePositions;
  }

  /**
   * Returned as the subject itself, so a caller can also read its current value.
   */
  @Override
  public BehaviorSubject<MapViewHolder> observeCameraIdle()
  {
    return idleRegions;
  }

  /**
   * Returns the stream of clicked marker details.
   */
  @Override
  public Observable<MapMarkerDetails> observeCameraMoves()
  {
    return markerClicks;
  }

  /**
   * Returns the inset stream, which replays the current insets to a new subscriber.
   */
  @Override
  public Observable<Insets> observeMapEvents()
  {
    return insets;
  }

  // --- settings ---

  @Override
  public void setMarkers(Insets markers)
  {
    Intrinsics.checkNotNullParameter(markers, "insets");
    // The padding always goes to the map, but the stream emits only when the insets change, so
    // repeated equal calls do not wake subscribers.
    map.setPadding(markers.getLeft(), markers.getTop(), markers.getRight(), markers.getBottom());
    if (!markers.equals(insets.getValue())) {
      insets.onNext(markers);
    }
  }

  @Override
  public void setCompassEnabled(boolean enabled)
  {
    map.getUiSettings().setCompassEnabled(enabled);
  }

  @Override
  public void setMyLocationEnabled(boolean enabled)
  {
    map.setMyLocationEnabled(enabled);
  }

  /**
   * Sets only the maximum zoom preference of the map.
   */
  @Override
  public void setZoom(float zoom)
  {
    map.setMaxZoomPreference(zoom);
  }

  @Override
  public void setMapStyle(MapStyle mapStyle)
  {
    Intrinsics.checkNotNullParameter(mapStyle, "mapStyle");
    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle.getResourceId()));
  }

  /**
   * Each call returns a new object that holds no state and writes straight to the map's
   * UiSettings.
   */
  @Override
  public MapSettings getCameraState()
  {
    return new MapSettings()
    {
      @Override
      public void setCompassEnabled(boolean isEnabled)
      {
        map.getUiSettings().setCompassEnabled(isEnabled);
      }

      @Override
      public void setZoomEnabled(boolean gesturesEnabled)
      {
        map.getUiSettings().setZoomGesturesEnabled(gesturesEnabled);
      }

      @Override
      public void setRotateEnabled(boolean enabled)
      {
        map.getUiSettings().setRotateGesturesEnabled(enabled);
      }

      @Override
      public void setTiltEnabled(boolean enabled)
      {
        map.getUiSettings().setTiltGesturesEnabled(enabled);
      }

      @Override
      public void setScrollEnabled(boolean enabled)
      {
        map.getUiSettings().setScrollGesturesEnabled(enabled);
      }

      @Override
      public void setMyLocationButtonEnabled(boolean enabled)
      {
        map.getUiSettings().setMyLocationButtonEnabled(enabled);
      }
    };
  }

  // --- content ---

  @Override
  public Completable clearData()
  {
    // Deferred until subscribed; each item is removed first, which cancels its icon load, and
    // map.clear then also drops overlays that items does not hold.
    return Completable.fromAction(() -> {
      for (MapItem item : items) {
        item.remove();
      }
      items.clear();
      map.clear();
    });
  }

  /**
   * Applies one diffed content update: the items list follows the update's old-to-new steps.
   */
  @Override
  public void setCallbacks(MapUpdate mapUpdate)
  {
    Intrinsics.checkNotNullParameter(mapUpdate, "mapUpdate");
    mapUpdate.dispatchUpdates(new MapContract.ListDiffCallback(items, mapUpdate.getNewItems())
    {
      @Override
      public void updateItem(int position, Object payload)
      {
        // Reaches the item by position, so this relies on items still matching the previous
        // update's list.
        items.get(position).update(payload);
      }

      @Override
      public void removeItem(Object item)
      {
        ((MapItem) item).remove();
      }

      @Override
      public Object createItem(Object item)
      {
        return MapController.this.createItem(item);
      }
    });
  }

  /**
   * Any details that are not PolylineDetails are cast to MapMarkerDetails; the new item adds its
   * map object at once.
   */
  private MapItem createItem(Object details)
  {
    if (details instanceof PolylineDetails) {
      return new PolylineItem((PolylineDetails) details);
    }
    return new MarkerItem((MapMarkerDetails) details);
  }

  /**
   * Items built here add their overlay to the map but are not put in items, so setCallbacks never
   * updates them and clearData removes them only through map.clear.
   */
  @Override
  public PolylineManager getMapModel()
  {
    return new PolylineManager()
    {
      @Override
      public MapPolyline addPolyline(MapMarkerDetails details)
      {
        return new MarkerItem(details);
      }

      @Override
      public MapOverlayHandle addPolylineOverlay(PolylineDetails details)
      {
        return new PolylineItem(details);
      }
    };
  }

  /**
   * The common face of both item kinds for the diff; update takes the new details as Object, and
   * each kind casts it.
   */
  private interface MapItem
  {
    void update(Object details);

    void remove();
  }

  /** One marker on the map, with the icon it is loading. */
  private final class MarkerItem implements MapItem, MapPolyline
  {
    /**
     * The details last applied, returned by getDetails.
     */
    private MapMarkerDetails details;
    private final Marker marker;
    /**
     * Null at first, so the first apply always starts a load.
     */
    private MarkerIcon loadedIcon;
    /**
     * Starts as a no-op, so cancelIconLoad has something to call before any load has started.
     */
    private Cancellable iconLoad = () -> { };

    MarkerItem(MapMarkerDetails details)
    {
      this.details = details;
      // The marker starts with the default icon; apply then sets every field, and a bitmap
      // replaces the icon when the loader delivers one.
      this.marker = map.addMarker(new MarkerOptions()
        .position(MapExtensionsKt.toLatLng(details.getPosition()))
        .icon(BitmapDescriptorFactory.defaultMarker()));
      // The tag lets the click listener find this item's details.
      this.marker.setTag(this);
      apply(details);
    }

    private void apply(MapMarkerDetails next)
    {
      this.details = next;
      marker.setPosition(MapExtensionsKt.toLatLng(next.getPosition()));
      marker.setRotation(next.getRotation());
      marker.setFlat(next.getFlat());
      marker.setDraggable(next.getDraggable());
      marker.setAlpha(next.getAlpha());
      // Horizontally centred; the icon's getCentered value gives the vertical anchor.
      marker.setAnchor(0.5f, next.getIcon().getCentered());
      // Only a changed icon restarts the load, so a new position or rotation keeps the current
      // bitmap and any load in flight; the old load is cancelled first so its late bitmap does not
      // overwrite the new icon.
      if (!next.getIcon().equals(loadedIcon)) {
        loadedIcon = next.getIcon();
        cancelIconLoad();
        iconLoad = iconLoader.loadIcon(next.getIcon(), (Consumer<Bitmap>) bitmap ->
          marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap)));
      }
    }

    /**
     * Cancellable.cancel declares a checked exception, so a failure is rethrown unchecked through
     * RxJava's Exceptions.propagate.
     */
    private void cancelIconLoad()
    {
      try {
        iconLoad.cancel();
      } catch (Exception e) {
        throw Exceptions.propagate(e);
      }
    }

    @Override
    public void update(Object next)
    {
      apply((MapMarkerDetails) next);
    }

    @Override
    public MapMarkerDetails getDetails()
    {
      return details;
    }

    /**
     * Takes the same path as update, for callers that got this item from getMapModel.
     */
    @Override
    public void setDetails(MapMarkerDetails next)
    {
      Intrinsics.checkNotNullParameter(next, "details");
      apply(next);
    }

    @Override
    public void setVisible(boolean visible)
    {
      marker.setVisible(visible);
    }

    @Override
    public void remove()
    {
      // Cancels the pending icon load, then removes the marker from the map.
      cancelIconLoad();
      marker.remove();
    }
  }

  /** One polyline on the map. */
  private final class PolylineItem implements MapItem, MapOverlayHandle
  {
    private PolylineDetails details;
    private final Polyline polyline;

    PolylineItem(PolylineDetails details)
    {
      this.details = details;
      // Created empty and then filled by apply, so construction and update share one path.
      this.polyline = map.addPolyline(new PolylineOptions());
      apply(details);
    }

    private void apply(PolylineDetails next)
    {
      this.details = next;
      // The points are rebuilt on every apply and set as a whole.
      List<LatLng> points = new ArrayList<>();
      for (Object point : next.getPoints()) {
        points.add(MapExtensionsKt.toLatLng((PointLatLng) point));
      }
      polyline.setPoints(points);
      polyline.setColor(next.getColor());
      polyline.setWidth(next.getWidth());
      polyline.setZIndex(next.getZIndex());
      polyline.setGeodesic(next.isGeodesic());
      // A dashed line gets dashes and gaps twice its width, for example 4 for a width of 2; any
      // other style clears the pattern to a solid line.
      polyline.setPattern(next.getStyle() == PolylineStyle.DASHED ? dashPattern(next.getWidth()) : null);
    }

    private List<PatternItem> dashPattern(float width)
    {
      return Arrays.asList(new Dash(width * 2), new Gap(width * 2));
    }

    @Override
    public void update(Object next)
    {
      apply((PolylineDetails) next);
    }

    @Override
    public PolylineDetails getDetails()
    {
      return details;
    }

    @Override
    public void remove()
    {
      // Removes only the polyline; a polyline item has no pending load to cancel.
      polyline.remove();
    }
  }
}
