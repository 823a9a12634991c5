package eu.syrelio.features.map;

import logging.AppLogger;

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

import tb.n_2;
import tb.o_2;

/**
 * FrameLayout that wraps one full-size J3.e_2. Hosts forward their lifecycle through the *Map
 * methods and get a MapController from getDisplayMap.
 */
public class DisplayMapView
  extends FrameLayout
{
  private final J3.e_2 mapView;
  private final eb.g_2 lifecycleListener;
  private final Single displayMapSingle;
  private PointLatLng defaultPosition;

  private static final void logRenderer(J3.f_2.a_2 renderer)
  {
    n_2.f(renderer, "renderer");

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
        // Only LEGACY and LATEST are handled. Any added renderer value throws here until it gets a
        // case.
        throw new NoWhenBranchMatchedException();
    }

    AppLogger.instance.logEvent("play_map_renderer", rendererString);
  }

  private static final void subscribeToMap(DisplayMapView this$0,
                                           Context $context,
                                           SingleEmitter emitter)
  {
    n_2.f(this$0, "this$0");
    n_2.f($context, "$context");
    n_2.f(emitter, "emitter");

    this$0.mapView.a(map -> onMapReady(this$0, $context, emitter, map));
  }

  private static final void onMapReady(DisplayMapView this$0,
                                       Context $context,
                                       SingleEmitter $emitter,
                                       J3.c_2 map)
  {
    n_2.f(this$0, "this$0");
    n_2.f($context, "$context");
    n_2.f($emitter, "$emitter");
    n_2.f(map, "map");

    // The default position is applied before the controller is emitted, so subscribers never
    // receive it still at the unset camera.
    MapController controller = new MapController(this$0.mapView, $context, map, new MarkerIconLoader($context));

    this$0.applyDefaultPosition(map, controller);

    $emitter.onSuccess(controller);
  }

  public DisplayMapView(Context context, @pc.a_2 AttributeSet attrs)
  {
    super(context, attrs);

    n_2.f(context, "context");

    this.displayMapSingle = Single.h(emitter -> subscribeToMap(this, context, emitter))
      .G(AndroidSchedulers.a())
      .f();
    // Zero marks "no default set". applyDefaultPosition does nothing while the position is still
    // zero.
    this.defaultPosition = PointLatLng.Companion.getZero();

    // Called before the map view below is constructed. The callback logs which renderer was
    // reported.
    J3.f_2.b(context, J3.f_2.a_2.LATEST, DisplayMapView::logRenderer);

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    );

    J3.e_2 mapView1 = new J3.e_2(context);
    mapView1.setLayoutParams(params);

    mapView = mapView1;

    addView(mapView);

    // creates the lifecycle listener lazily on first access
    final class LifecycleListenerInitializer extends o_2 implements sb.a_2
    {
      LifecycleListenerInitializer()
      {
        super(0);
      }

      @Override
      public final DisplayMapLifecycleListener f()
      {
        return new DisplayMapLifecycleListener(DisplayMapView.this);
      }
    }

    // The listener is created on the first getLifecycleListener call, not here.
    this.lifecycleListener = eb.h_2.b(new LifecycleListenerInitializer());
  }

  private final void applyDefaultPosition(J3.c_2 mapboxMap, MapController mapController)
  {
    PointLatLng position = this.defaultPosition;

    if (n_2.a(position, PointLatLng.Companion.getZero()))
    {
      return;
    }

    LatLng target = mapboxMap.e().a;
    n_2.e(target, "target");

    // Only a camera still at exactly 0,0 is moved. Any other current target is kept.
    if (target.a != 0.0D || target.b != 0.0D)
    {
      return;
    }

    CameraUpdate.Position2 update = new CameraUpdate.Position2(position, 6.0F, false);

    mapController.moveCamera(update);
  }

  public final void addMapCallback(J3.g_2 callback)
  {
    n_2.f(callback, "callback");

    this.mapView.a(callback);
  }

  public final PointLatLng getDefaultPosition()
  {
    return this.defaultPosition;
  }

  public final MapLifecycle getLifecycleListener()
  {
    return (MapLifecycle) this.lifecycleListener.getValue();
  }

  public final Single getDisplayMap()
  {
    Single displayMap = this.displayMapSingle;
    n_2.e(displayMap, "displayMap");
    return displayMap;
  }

  /**
   * These forward the host lifecycle to the map view. Call each one from the matching host
   * callback.
   */
  public final void initMap(Bundle savedInstanceState)
  {
    this.mapView.b(savedInstanceState);
  }

  public final void startMap()
  {
    this.mapView.c();
  }

  public final void resumeMap()
  {
    this.mapView.d();
  }

  public final void pauseMap()
  {
    this.mapView.e();
  }

  public final void saveMapState(Bundle outState)
  {
    n_2.f(outState, "outState");

    this.mapView.f(outState);
  }

  public final void stopMap()
  {
    this.mapView.g();
  }

  public final void destroyMap()
  {
    this.mapView.h();
  }

  public final void setDefaultPosition(PointLatLng p)
  {
    n_2.f(p, "<set-?>");
    this.defaultPosition = p;
  }
}
