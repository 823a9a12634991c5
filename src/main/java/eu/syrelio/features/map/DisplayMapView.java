/*
 * Hands out the map as an RxJava Single: the first subscriber triggers getMapAsync on the main
 * thread, the ready GoogleMap is wrapped in a MapController, the camera may be moved to
 * defaultPosition, and the controller is emitted. cache() keeps that result and replays it to
 * every later subscriber, so the map is set up only once. Construction requests the latest
 * renderer, logs the one actually used, and adds one full-size MapView as the only child.
 */
package eu.syrelio.features.map;

import logs.AppLogger;

import app.map.model.CameraUpdate;
import app.map.model.PointLatLng;
import overlay.MapController;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import javax.annotation.Nullable;

/**
 * FrameLayout that wraps one full-size MapView. Hosts forward their lifecycle through the *Map
 * methods and get a MapController from getDisplayMap.
 */
public class DisplayMapView
  extends FrameLayout
{
  private final MapView mapView;
  private final Lazy lifecycleListener;
  /**
   * Cached Single emitting the MapController; it reads mapView only when first subscribed, which
   * is after the constructor has assigned it.
   */
  private final Single displayMapSingle;
  /**
   * PointLatLng ZERO means no default position, and applyDefaultPosition skips the camera move
   * then.
   */
  private PointLatLng defaultPosition;

  /**
   * Stores the renderer name as the "play_map_renderer" log key; a value other than LEGACY or
   * LATEST throws NoWhenBranchMatchedException.
   */
  private static final void logRenderer(MapsInitializer.Renderer renderer)
  {
    Intrinsics.checkNotNullParameter(renderer, "renderer");

    String rendererString;

    switch (renderer)
    {
      case LEGACY:
        rendererString = "legacy";
        break;
      case LATEST:
        rendererString = "latest";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    AppLogger.setKey("play_map_renderer", rendererString);
  }

  private static final void subscribeToMap(DisplayMapView this$0,
                                           Context $context,
                                           SingleEmitter emitter)
  {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($context, "$context");
    Intrinsics.checkNotNullParameter(emitter, "emitter");

    // The emitter completes in onMapReady, once the MapView delivers its GoogleMap.
    this$0.mapView.getMapAsync(map -> onMapReady(this$0, $context, emitter, map));
  }

  private static final void onMapReady(DisplayMapView this$0,
                                       Context $context,
                                       SingleEmitter $emitter,
                                       GoogleMap map)
  {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($context, "$context");
    Intrinsics.checkNotNullParameter($emitter, "$emitter");
    Intrinsics.checkNotNullParameter(map, "map");

    MapController controller = new MapController(this$0.mapView, $context, map, new MarkerIconLoader($context));

    // The camera is positioned before emitting, so subscribers get a controller whose initial view
    // is already set.
    this$0.applyDefaultPosition(map, controller);

    $emitter.onSuccess(controller);
  }

  public DisplayMapView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);

    Intrinsics.checkNotNullParameter(context, "context");

    // subscribeOn(mainThread) runs getMapAsync on the main thread, where the Maps SDK requires it;
    // cache() means later subscribers get the same controller, or the same error, without another
    // getMapAsync.
    this.displayMapSingle = Single.create(emitter -> subscribeToMap(this, context, emitter))
      .subscribeOn(AndroidSchedulers.mainThread())
      .cache();
    this.defaultPosition = PointLatLng.CREATOR.getZERO();

    // The callback reports the renderer actually chosen, which logRenderer records.
    MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, DisplayMapView::logRenderer);

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    );

    MapView mapView1 = new MapView(context);
    mapView1.setLayoutParams(params);

    mapView = mapView1;

    addView(mapView);

    // creates the lifecycle listener lazily on first access
    final class LifecycleListenerInitializer extends Lambda implements Function0
    {
      LifecycleListenerInitializer()
      {
        super(0);
      }

      @Override
      public final DisplayMapLifecycleListener invoke()
      {
        return new DisplayMapLifecycleListener(DisplayMapView.this);
      }
    }

    // The listener is created on the first getLifecycleListener call and reused after that.
    this.lifecycleListener = LazyKt.lazy(new LifecycleListenerInitializer());
  }

  /**
   * Moves the camera only when a default position is set and the camera target is still exactly
   * 0,0. Example: default (48.1, 11.6) with the camera at 0,0 moves to that point at zoom 6; with
   * the camera already at (52, 13) nothing changes.
   */
  private final void applyDefaultPosition(GoogleMap mapboxMap, MapController mapController)
  {
    PointLatLng position = this.defaultPosition;

    if (Intrinsics.areEqual(position, PointLatLng.CREATOR.getZERO()))
    {
      return;
    }

    LatLng target = mapboxMap.getCameraPosition().target;
    Intrinsics.checkNotNullExpressionValue(target, "target");

    if (target.latitude != 0.0D || target.longitude != 0.0D)
    {
      return;
    }

    CameraUpdate.Position update = new CameraUpdate.Position(position, 6.0F, false);

    mapController.moveCamera(update);
  }

  /**
   * Goes straight to the MapView, so the callback gets the raw GoogleMap, not the MapController
   * from getDisplayMap.
   */
  public final void addMapCallback(OnMapReadyCallback callback)
  {
    Intrinsics.checkNotNullParameter(callback, "callback");

    this.mapView.getMapAsync(callback);
  }

  public final PointLatLng getDefaultPosition()
  {
    return this.defaultPosition;
  }

  public final MapLifecycle getLifecycleListener()
  {
    return (MapLifecycle) this.lifecycleListener.getValue();
  }

  /**
   * The raw cached Single is returned as Single<MapContract>; its value is the MapController built
   * in onMapReady.
   */
  @SuppressWarnings("unchecked")
  public final Single<MapContract> getDisplayMap()
  {
    Single<MapContract> displayMap = this.displayMapSingle;
    Intrinsics.checkNotNullExpressionValue(displayMap, "displayMap");
    return displayMap;
  }

  /**
   * Forwards to MapView.onCreate, which must run before the other lifecycle forwards.
   */
  public final void initMap(Bundle savedInstanceState)
  {
    this.mapView.onCreate(savedInstanceState);
  }

  public final void startMap()
  {
    this.mapView.onStart();
  }

  public final void resumeMap()
  {
    this.mapView.onResume();
  }

  public final void pauseMap()
  {
    this.mapView.onPause();
  }

  public final void saveMapState(Bundle outState)
  {
    Intrinsics.checkNotNullParameter(outState, "outState");

    this.mapView.onSaveInstanceState(outState);
  }

  public final void stopMap()
  {
    this.mapView.onStop();
  }

  public final void destroyMap()
  {
    this.mapView.onDestroy();
  }

  /**
   * Takes effect only if set before the map becomes ready, because applyDefaultPosition runs just
   * once, in onMapReady, and the result is cached.
   */
  public final void setDefaultPosition(PointLatLng p)
  {
    Intrinsics.checkNotNullParameter(p, "<set-?>");
    this.defaultPosition = p;
  }
}
