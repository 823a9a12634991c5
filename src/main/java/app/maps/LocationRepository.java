package app.maps;

import android.location.Location;

import app.delegate.LocationKt;

import util.v_2;

import elapsedtime.ElapsedTimestamp;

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

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Keeps the latest user location in a subject seeded with NoLocation. The constructor starts
 * listening to balanced location updates straight away.
 */
public final class LocationRepository {

  private final LocationProvider location;
  private final PermissionRequester permissionRepository;
  private final U6.b_2 locationSubject;

  public LocationRepository(
      LocationProvider location, PermissionRequester permissionRepository) {
    n_2.f(location, "location");
    n_2.f(permissionRepository, "permissionRepository");
    this.location = location;
    this.permissionRepository = permissionRepository;

    // Combines the fine and coarse location permission requests. The update chain below uses this
    // stream.
    Observable<Boolean> hasLocationPermission =
        permissionRepository.ambPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            .W();
    final l_2 locationMapper = new LocationMapperRef(this);
    Observable<UserLocation> locationMapped =
        location.balancedLocationUpdates()
            .p1(AndroidSchedulers.a())
            .V(hasLocationPermission)
            .J0((o) -> mapOnLocation(locationMapper, o));
    locationMapped = RxLoggingKt.logObservable(locationMapped, "Passive location", 0, null, 6, null);
    final l_2 retryLocationMapper = LocationRetryMapper.instance;
    // LocationRetryMapper logs every error before it reaches the two-second step that follows.
    locationMapped = locationMapped.e1((o) -> flatMapLocation(retryLocationMapper, o));
    class LocationSink extends o_2 implements l_2 {
      LocationSink() {
        super(1);
      }

      public final void emit(UserLocation response) {
        LocationRepository.getLocationSubject(LocationRepository.this).accept(response);
      }

      @Override
      public Object k(Object o1) {
        emit((UserLocation) o1);
        return v_2.a;
      }
    }
    final l_2 sinkLocation = new LocationSink();
    locationMapped.subscribe((o) -> subscribeLocation(sinkLocation, o));
    // Seeded with NoLocation, so currentLocation has a value before the first fix arrives.
    U6.b_2 subject = U6.b_2.V1(UserLocation.NoLocation.instance);
    n_2.e(subject, "createDefault(...)");
    this.locationSubject = subject;
  }

  private static final UserLocation mapOnLocation(l_2 tmp0, Object p0) {
    n_2.f(tmp0, "$tmp0");
    n_2.f(p0, "p0");
    return (UserLocation) tmp0.k(p0);
  }

  private static final ObservableSource flatMapLocation(l_2 tmp0, Object p0) {
    n_2.f(tmp0, "$tmp0");
    n_2.f(p0, "p0");
    return (ObservableSource) tmp0.k(p0);
  }

  private static final void subscribeLocation(l_2 tmp0, Object p0) {
    n_2.f(tmp0, "$tmp0");
    tmp0.k(p0);
  }

  public static final U6.b_2 getLocationSubject(LocationRepository locationRepository) {
    return locationRepository.locationSubject;
  }

  public static final UserLocation access$mapToUserLocation(LocationRepository locationRepository, Location p0) {
    return locationRepository.mapToUserLocation(p0);
  }

  private static final UserLocation mapStateLocation(l_2 tmp0, Object p0) {
    n_2.f(tmp0, "$tmp0");
    n_2.f(p0, "p0");
    return (UserLocation) tmp0.k(p0);
  }

  private static final boolean filterLocation(l_2 tmp0, Object p0) {
    n_2.f(tmp0, "$tmp0");
    n_2.f(p0, "p0");
    return (Boolean) tmp0.k(p0);
  }

  /**
   * Precision reflects whether fine permission is granted when the fix is mapped, not when it was
   * recorded.
   */
  private final UserLocation mapToUserLocation(Location location) {
    boolean fineGranted =
        permissionRepository.isGranted("android.permission.ACCESS_FINE_LOCATION");
    UserLocation.Precision precision;
    if (fineGranted) {
      precision = UserLocation.Precision.PRECISE;
    } else {
      if (fineGranted) {
        throw new NoWhenBranchMatchedException();
      }
      precision = UserLocation.Precision.APPROXIMATE;
    }
    // The timestamp comes from elapsed realtime nanos, so ages are compared against
    // ElapsedTimestamp.now, not wall-clock time.
    return new UserLocation.LocationFix(
        LocationKt.toLatLng(location),
        location.getAccuracy(),
        ElapsedTimestamp.Companion.toElapsedNanos(location.getElapsedRealtimeNanos()),
        precision,
        null);
  }

  /**
   * Yields the first LocationFix no older than maxAge, measured from the time of this call. It is
   * empty if the streams end without one.
   */
  public final Maybe lastKnownLocation(Duration maxAge) {
    n_2.f(maxAge, "maxAge");
    // Captured once, so a fix that arrives later is still aged against the time of the call.
    long now = ElapsedTimestamp.Companion.now();
    Observable currentLocation = location.getCurrentLocation();
    final l_2 locationMapper = new LocationMapperRefFresh(this);
    currentLocation = currentLocation.J0((o) -> mapStateLocation(locationMapper, o));
    currentLocation = currentLocation.m1(this.firstLocation().L());
    final l_2 freshFilter = new MaxAgeFilter(now, maxAge);
    // NoLocation never passes this filter, which is what lets the cast to LocationFix below hold.
    currentLocation = currentLocation.n0((o) -> filterLocation(freshFilter, o));
    n_2.e(currentLocation, "filter(...)");
    currentLocation = currentLocation.k(UserLocation.LocationFix.class);
    n_2.b(currentLocation, "cast(R::class.java)");
    Maybe maybeFilter = currentLocation.p0();
    n_2.e(maybeFilter, "firstElement(...)");
    return maybeFilter;
  }

  /**
   * Takes the subject's first value, with NoLocation as the fallback.
   */
  public final Single firstLocation() {
    Single first = this.locationSubject.o0(UserLocation.NoLocation.instance);
    n_2.e(first, "first(...)");
    return first;
  }

  /**
   * Never null, because the subject starts out holding NoLocation.
   */
  public final UserLocation currentLocation() {
    Object value = this.locationSubject.W1();
    n_2.c(value);
    return (UserLocation) value;
  }

  public final Observable locationObservable() {
    return this.locationSubject;
  }
}
