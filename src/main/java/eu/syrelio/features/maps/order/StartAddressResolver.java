/*
 * Resolves the starting address for an order as a stream of qualified addresses. After permission
 * is ensured, a short burst of current locations is reduced to at most two fixes. Each fix is
 * geocoded and tagged Exact, Inexact or Default according to its accuracy. If no fix yields an
 * address, the branding default location is geocoded instead, and errors that still reach the end
 * are retried after a connectivity signal.
 */
package eu.syrelio.features.maps.order;

import app.rx.RxLoggingKt;

import app.maps.LocationPermissions;
import app.maps.LocationPermissionRequester;

import android.location.Location;

import geocoding.ReactiveGeocoder;

import kotlin.Pair;
import kotlin.TuplesKt;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;
import eu.syrelio.features.maps.MapsActivity;

import app.map.model.PointLatLng;

import app.location2.LocationProvider;

import elapsedtime.ElapsedTimestamp;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class StartAddressResolver {

	@NotNull
	private final LocationPermissions permissionManager;

	@NotNull
	private final LocationProvider rxLocation;

	@NotNull
	private final ReactiveGeocoder geoCoder;

	@NotNull
	private final LocationPermissionRequester unpromptedPermissionRequester;

	public StartAddressResolver(@NotNull LocationPermissions permissionManager,
								@NotNull LocationProvider rxLocation,
								@NotNull ReactiveGeocoder geoCoder,
								@NotNull LocationPermissionRequester unpromptedPermissionRequester) {
		this.permissionManager = permissionManager;
		this.rxLocation = rxLocation;
		this.geoCoder = geoCoder;
		this.unpromptedPermissionRequester = unpromptedPermissionRequester;
	}

	/**
	 * Throws IllegalStateException at call time, before any subscription, when the branding data
	 * has no default location.
	 */
	@NotNull
	public final Observable<QualifiedAddress> observeStartAddress(@NotNull BrandingData brandingData, @NotNull MapsActivity activity) {
		BrandingLocation location = brandingData.getDefaultLocation();
		Pair<PointLatLng, Float> defaultLocation;
		if (location == null) {
			throw new IllegalStateException("BrandingData.defaultLocation is null".toString());
		} else {
			// The -1 accuracy marks the default location, which AddressResultMapper turns into
			// QualifiedAddress.Default.
			defaultLocation = TuplesKt.to(new PointLatLng(location.getLatitude(), location.getLongitude()), -1f);
		}

		/*
		 * Step 0: ensure permission to access location
		 */
		Observable<Location> locationStream = ensureLocationPermission(activity)
				.andThen(RxLoggingKt.logObservable$default(streamLocations(), "Locations", 0, null, 6, null));

		/*
		 * Step 1: geocode every received location
		 */
		Observable<QualifiedAddress> geocodedAddresses = locationStream
				.map(LocationWithAccuracyMapper.INSTANCE::toLatLngWithAccuracy)
				.onErrorResumeNext(Observable.empty())
				.defaultIfEmpty(defaultLocation)
				// geocode eagerly but emit the results in the order of the locations
				.concatMapEager(new Function1() {
					// Errors before this step, including a failed permission step, are resumed as
					// empty, so they arrive here as the single default pair. A failing geocode is
					// completed rather than raised, so its fix just yields no address.
					public ObservableSource<QualifiedAddress> mapGeocode(@NotNull Pair<PointLatLng, Float> pair) {
						PointLatLng point = (PointLatLng) pair.component1();
						float accuracy = ((Number) pair.component2()).floatValue();
						Observable<Address> geocodeResult = RxLoggingKt.logMaybe$default(StartAddressResolver.getGeoCoder(StartAddressResolver.this).geocode(point), "Geocode", 0, null, 6, null)
								.onErrorComplete()
								.toObservable();
						return geocodeResult.map(
								new AddressResultMapper(accuracy)::toResult
						);
					}

					@Override
					public Object invoke(Object p1) {
						return mapGeocode((Pair<PointLatLng, Float>) p1);
					}
				}::mapGeocode);

		// switchIfEmpty fires only when no pair produced an address; toSingle then turns an empty
		// default geocode into an error. Such errors reach ErrorRetryHandler, which reruns
		// everything, including the permission step.
		Observable<QualifiedAddress> startAddress = ((Observable<QualifiedAddress>) RxLoggingKt.logObservable$default(geocodedAddresses, "Geocode Result", 0, null, 6, null))
				.switchIfEmpty(defaultLocationObservable(defaultLocation.getFirst()).map(AddressToResultMapper.INSTANCE::toResult))
				/*
				 * Retry on any error, including a cancelled permission request,
				 * after a signal from the ConnectivityObserver.
				 */
				.retryWhen(new ErrorRetryHandler(activity)::retryOnError);
		return RxLoggingKt.logObservable$default(startAddress, "Start Address", 0, null, 6, null);
	}

	@NotNull
	private Observable<Address> defaultLocationObservable(@NotNull PointLatLng defaultLocation) {
		// defer postpones the default geocode until switchIfEmpty subscribes, and it repeats on
		// each retry.
		return Observable.defer(() -> geocodeDefault(this, defaultLocation));
	}

	private static ObservableSource<Address> geocodeDefault(StartAddressResolver resolver,
															PointLatLng defaultLocation) {
		return RxLoggingKt.logMaybe$default(resolver.geoCoder.geocode(defaultLocation), "Geocode Default", 0, null, 6, null)
				.toSingle()
				.toObservable();
	}

	@NotNull
	private Completable ensureLocationPermission(@NotNull MapsActivity activity) {
		// If PermissionErrorHandler's recovery also fails, the error flows into the location
		// chain, which falls back to the default location.
		return this.permissionManager.checkAccess().onErrorResumeNext(new PermissionErrorHandler(activity, this)::handlePermissionError);
	}

	// Accessors for the lambda classes of this package
	public static final ReactiveGeocoder getGeoCoder(StartAddressResolver resolver) {
		return resolver.geoCoder;
	}

	public static final LocationPermissions getPermissionManager(StartAddressResolver resolver) {
		return resolver.permissionManager;
	}

	public static final LocationPermissionRequester getUnpromptedPermissionRequester(StartAddressResolver resolver) {
		return resolver.unpromptedPermissionRequester;
	}

	public static final boolean isAccurateFor(StartAddressResolver resolver, Location location) {
		return resolver.isAccurate(location);
	}

	public static final boolean isRecentFor(StartAddressResolver resolver, Location location, Duration maxAge) {
		return resolver.isRecent(location, maxAge);
	}

	/**
	 * Location.getAccuracy is a radius in metres, so a fix of 30 m or better counts as accurate.
	 */
	private final boolean isAccurate(Location location) {
		return location.getAccuracy() <= 30.0f;
	}

	/**
	 * Each subscription, including each retry, calls getCurrentLocation again and gets a new
	 * cache.
	 */
	private Observable<Location> streamLocations() {
		return Observable.defer(() -> buildLocationStream(this));
	}

	private static final ObservableSource<Location> buildLocationStream(StartAddressResolver resolver) {
		Observable<Location> locations = resolver.rxLocation.getCurrentLocation();
		// locations older than this are not recent
		Duration maxAge = Duration.ofMinutes(3);

		// The stream ends at the first fix that is both accurate and fresh, including that fix, or
		// after 10 seconds. Errors just end it. The cache replays every fix to both branches
		// below.
		Observable<Location> accurateAndFresh = locations
				.takeUntil(new AccurateFreshLocationFilter(resolver, maxAge)::isAccurateAndFresh)
				.takeUntil(Observable.timer(10L, TimeUnit.SECONDS))
				.onErrorResumeNext(Observable.empty())
				.cacheWithInitialCapacity(1)
				.share();

		Observable<Location> freshLocation = accurateAndFresh
				.filter(new FreshLocationFilter(resolver, maxAge)::isFreshLocation)
				.take(1L);

		Observable<Location> accurateLocation = accurateAndFresh
				.takeLast(1)
				.filter(AccurateLocationFilter.INSTANCE::isAccurateLocation);

		// Emits the fresh fix first, then the final accurate fix. If both are empty, the first fix
		// of any kind is emitted instead. When one object fills both roles, distinctUntilChanged
		// drops the repeat. For example, A (stale, 50 m), B (fresh, 40 m) and C (fresh, 10 m) give
		// B then C, while A alone gives A.
		return Observable.concat(
				freshLocation,
				accurateLocation
		).switchIfEmpty(accurateAndFresh.take(1L)).distinctUntilChanged();
	}

	/**
	 * Compares elapsed-realtime clocks. With a maxAge of three minutes, a fix two minutes old
	 * passes and a fix four minutes old fails.
	 */
	private final boolean isRecent(Location location, Duration maxAge) {
		return ElapsedTimestamp.Companion.ofRealtime(location.getElapsedRealtimeNanos()).compareTo(
				ElapsedTimestamp.Companion.now().minusDuration(maxAge)) >= 0;
	}
}
