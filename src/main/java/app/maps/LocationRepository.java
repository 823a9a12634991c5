/*
 * Keeps the latest device location in a BehaviorRelay seeded with NoLocation and serves it to the
 * map. The constructor starts the pipeline. Balanced location updates are subscribed on the main
 * thread once the permission observable emits or completes. Each Location becomes a
 * LocationResponse, errors are logged and retried after two seconds, and every response is pushed
 * into the relay. currentLocation, firstLocation and locationObservable read the relay, while
 * lastKnownLocation also takes a one-shot current reading and keeps the first fix that is young
 * enough.
 */
package app.maps;

import android.location.Location;

import app.delegate.LocationKt;

import kotlin.Unit;

import android.os.SystemClock;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.Duration;

import kotlin.NoWhenBranchMatchedException;

import app.location2.LocationProvider;

import stationselection.PermissionRequester;

import app.rx.RxLoggingKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rxrelay2.BehaviorRelay;

public final class LocationRepository {

  private final LocationProvider location;
  private final PermissionRequester permissionRepository;
  /**
   * Seeded with NoLocation, so it holds a value before the first fix and currentLocation can read
   * it synchronously.
   */
  private final BehaviorRelay locationSubject;

  public LocationRepository(
      LocationProvider location, PermissionRequester permissionRepository) {
    Intrinsics.checkNotNullParameter(location, "location");
    Intrinsics.checkNotNullParameter(permissionRepository, "permissionRepository");
    this.location = location;
    this.permissionRepository = permissionRepository;
    BehaviorRelay subject = BehaviorRelay.createDefault(LocationResponse.NoLocation.instance);
    Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
    this.locationSubject = subject;

    // Only this observable's first emission or completion matters below; the value it emits is not
    // inspected.
    Observable<Boolean> hasLocationPermission =
        permissionRepository.ambPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            .toObservable();
    final Function1 locationMapper = new LocationMapperRef(this);
    Observable<LocationResponse> locationMapped =
        location.balancedLocationUpdates()
            .subscribeOn(AndroidSchedulers.mainThread())
            .delaySubscription(hasLocationPermission)
            .map((o) -> mapOnLocation(locationMapper, o));
    // Passes the stream through the shared logging helper with the label "Passive location".
    locationMapped = RxLoggingKt.logObservable$default(locationMapped, "Passive location", 0, null, 6, null);
    final Function1 retryLocationMapper = LocationRetryMapper.instance;
    // The retry mapper turns each error into a delayed resubscription. A failing location source
    // is therefore retried every two seconds instead of ending the stream, and the relay keeps its
    // last value in the meantime.
    locationMapped = locationMapped.retryWhen((o) -> flatMapLocation(retryLocationMapper, o));
    // Local sink that pushes each mapped response into the relay through the static accessor.
    class LocationSink extends Lambda implements Function1 {
      LocationSink() {
        super(1);
      }

      public final void emit(LocationResponse response) {
        LocationRepository.getLocationSubject(LocationRepository.this).accept(response);
      }

      @Override
      public Object invoke(Object o1) {
        emit((LocationResponse) o1);
        return Unit.INSTANCE;
      }
    }
    final Function1 sinkLocation = new LocationSink();
    // Subscribing here starts the whole pipeline as soon as the repository is constructed.
    locationMapped.subscribe((o) -> subscribeLocation(sinkLocation, o));
  }

  /**
   * These static helpers adapt Function1 objects to RxJava's functional interfaces. Each
   * null-checks the function and, except in subscribeLocation, the value.
   */
  private static final LocationResponse mapOnLocation(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (LocationResponse) tmp0.invoke(p0);
  }

  private static final ObservableSource flatMapLocation(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (ObservableSource) tmp0.invoke(p0);
  }

  private static final void subscribeLocation(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  /**
   * Lets the local sink class reach the private relay.
   */
  public static final BehaviorRelay getLocationSubject(LocationRepository locationRepository) {
    return locationRepository.locationSubject;
  }

  /**
   * Lets the bound function references call the private mapper.
   */
  public static final LocationResponse access$mapToUserLocation(LocationRepository locationRepository, Location p0) {
    return locationRepository.mapToUserLocation(p0);
  }

  private static final LocationResponse mapStateLocation(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (LocationResponse) tmp0.invoke(p0);
  }

  private static final boolean filterLocation(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    Intrinsics.checkNotNullParameter(p0, "p0");
    return (Boolean) tmp0.invoke(p0);
  }

  /**
   * Precision reflects the fine location permission at the moment each fix is mapped. Granted
   * gives PRECISE; otherwise the result is APPROXIMATE, even when coarse access is granted.
   */
  private final LocationResponse mapToUserLocation(Location location) {
    boolean fineGranted =
        permissionRepository.isGranted("android.permission.ACCESS_FINE_LOCATION");
    LocationResponse.Precision precision;
    if (fineGranted) {
      precision = LocationResponse.Precision.PRECISE;
    } else {
      if (fineGranted) {
        throw new NoWhenBranchMatchedException();
      }
      precision = LocationResponse.Precision.APPROXIMATE;
    }
    // The timestamp comes from elapsed realtime nanos, so ages are compared against
    // SystemClock.elapsedRealtimeNanos, not wall-clock time.
    return new LocationResponse.LocationFix(
        LocationKt.toLatLng(location),
        location.getAccuracy(),
        location.getElapsedRealtimeNanos(),
        precision);
  }

  /**
   * Emits the first fix whose age is within maxAge, or completes empty. The relay's value is
   * tested before the fresh reading, and age is measured from the time of the call. Example: with
   * maxAge 30 s, a relay fix 10 s old is emitted at once; a relay fix 45 s old is dropped and the
   * current reading is tested instead.
   */
  public final Maybe lastKnownLocation(Duration maxAge) {
    Intrinsics.checkNotNullParameter(maxAge, "maxAge");
    // Captured once. A reading that arrives later has a timestamp after this one, which gives a
    // negative age that passes the filter.
    long now = SystemClock.elapsedRealtimeNanos();
    Observable currentLocation = location.getCurrentLocation();
    final Function1 locationMapper = new LocationMapperRefFresh(this);
    currentLocation = currentLocation.map((o) -> mapStateLocation(locationMapper, o));
    currentLocation = currentLocation.startWith(this.firstLocation().toObservable());
    final Function1 freshFilter = new MaxAgeFilter(now, maxAge);
    currentLocation = currentLocation.filter((o) -> filterLocation(freshFilter, o));
    Intrinsics.checkNotNullExpressionValue(currentLocation, "filter(...)");
    // The cast cannot fail because the filter passes only LocationFix values.
    currentLocation = currentLocation.cast(LocationResponse.LocationFix.class);
    Intrinsics.checkExpressionValueIsNotNull(currentLocation, "cast(R::class.java)");
    // If nothing passes before the combined stream completes, the Maybe completes empty.
    Maybe maybeFilter = currentLocation.firstElement();
    Intrinsics.checkNotNullExpressionValue(maybeFilter, "firstElement(...)");
    return maybeFilter;
  }

  /**
   * The relay replays its current value on subscription, so this Single emits at once. The
   * NoLocation default would apply only if the relay completed without a value.
   */
  public final Single firstLocation() {
    Single first = this.locationSubject.first(LocationResponse.NoLocation.instance);
    Intrinsics.checkNotNullExpressionValue(first, "first(...)");
    return first;
  }

  /**
   * checkNotNull holds because the relay was seeded with a value.
   */
  public final LocationResponse currentLocation() {
    Object value = this.locationSubject.getValue();
    Intrinsics.checkNotNull(value);
    return (LocationResponse) value;
  }

  /**
   * New subscribers receive the current value first, then every later response.
   */
  public final Observable locationObservable() {
    return this.locationSubject;
  }
}
