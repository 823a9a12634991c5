/*
 * Provides map camera positions: the user's current location at zoom 14 when it can be obtained,
 * otherwise the default location from branding data at its own zoom. observeLocation asks for
 * location permission, then ensures the location settings and takes the first high-accuracy fix,
 * unless the stop Completable ends first. Denied permission, a settings or location error, and a
 * stop before any fix all resume with getCameraUpdates. The returned Observable emits at most one
 * update and errors only when that branding fallback fails.
 */
package app.maps;

import android.location.Location;

import results.BaseActivity;
import app.branding2.BrandingRepository;
import app.delegate.LocationKt;
import location.LocationPermission;
import app.map.model.CameraUpdate;
import app.map.model.PointLatLng;
import permission.CoarseFallbackAction;
import permission.LocationPermissionHelper;
import app.rx.RxLoggingKt;
import app.location2.LocationProvider;

import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;
import eu.syrelio.features.maps.PermissionDeniedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserLocationCameraSource {
    private final LocationProvider locationClient;
    private final BaseActivity activity;
    /**
     * Nothing is cached here, so each subscription asks firstBranding again.
     */
    private final Single<BrandingLocation> brandingLocation;

    public UserLocationCameraSource(LocationProvider rxLocation, BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(rxLocation, "rxLocation");
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.locationClient = rxLocation;
        this.activity = baseActivity;
        Single<BrandingData> branding = BrandingRepository.getInstance().firstBranding();
        Function1<BrandingData, BrandingLocation> function1 = BrandingLocationExtractor.INSTANCE;
        Single<BrandingLocation> location = branding.map(function1::invoke);
        Intrinsics.checkNotNullExpressionValue(location, "map(...)");
        this.brandingLocation = location;
    }

    private final CameraUpdate asCameraUpdate(Location location) {
        // Zoom 14 is fixed for user locations, while branding positions carry their own zoom.
        return new CameraUpdate.Position(LocationKt.toLatLng(location), 14.0f, false);
    }

    /**
     * Maps the branding default location to a position; used directly and as the fallback for
     * every failure in observeLocation.
     */
    public final Single<CameraUpdate> getCameraUpdates() {
        Single<BrandingLocation> brandingLocation = this.brandingLocation;
        Function1<BrandingLocation, CameraUpdate> function1 = CameraUpdateMapper.INSTANCE;
        Single<CameraUpdate> cameraUpdate = brandingLocation.map(function1::invoke);
        Intrinsics.checkNotNullExpressionValue(cameraUpdate, "map(...)");
        return cameraUpdate;
    }

    public final Observable<CameraUpdate> observeLocation(Completable stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        // Updates start only after ensureLocationSettings completes; if it errors, the updates are
        // skipped and the branding fallback is used.
        Observable locationUpdates = this.locationClient.ensureLocationSettings().andThen(this.locationClient.highAccuracyLocationUpdates());
        Intrinsics.checkNotNullExpressionValue(locationUpdates, "andThen(...)");
        // An error from stop counts as a stop: onErrorComplete turns it into completion, the Unit
        // that follows ends takeUntil, and firstOrError fails if no fix arrived first.
        Single firstLocation = RxLoggingKt.logObservable$default(locationUpdates, "User Location Listening", 0, null, 6, null)
                .takeUntil(stop.onErrorComplete().andThen(Observable.just(Unit.INSTANCE))).firstOrError();
        Intrinsics.checkNotNullExpressionValue(firstLocation, "firstOrError(...)");
        Single loggedLocation = RxLoggingKt.logSingle$default(firstLocation, "User Location", 0, null, 6, null);
        Function1 asCameraUpdate = new AsCameraUpdateReference(this);
        // Falls back to the branding location when no user location is available.
        Single userCameraUpdate = loggedLocation.map(asCameraUpdate::invoke).onErrorResumeNext(getCameraUpdates());
        Intrinsics.checkNotNullExpressionValue(userCameraUpdate, "onErrorResumeNext(...)");
        Single permission = LocationPermissionHelper.requestLocationDefault(this.activity, CoarseFallbackAction.DO_NOTHING, false, 4, null);
        Function1 permissionStateMapper = PermissionStateMapper.INSTANCE;
        // Permission comes first: userCameraUpdate runs only after FINE or COARSE, and a
        // PermissionDeniedException or helper error goes to the same branding fallback.
        Observable cameraUpdates = permission.flatMapCompletable(permissionStateMapper::invoke).andThen(userCameraUpdate).onErrorResumeNext(getCameraUpdates()).toObservable();
        Intrinsics.checkNotNullExpressionValue(cameraUpdates, "toObservable(...)");
        return cameraUpdates;
    }

    /**
     * Reads the default location out of branding data for the constructor's Single.
     */
    static final class BrandingLocationExtractor extends Lambda<BrandingLocation> implements Function1<BrandingData, BrandingLocation> {
        public static final BrandingLocationExtractor INSTANCE = new BrandingLocationExtractor();

        BrandingLocationExtractor() {
            super(1);
        }

        @Override
        public final BrandingLocation invoke(BrandingData it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getDefaultLocation();
        }
    }

    static final class CameraUpdateMapper extends Lambda<CameraUpdate> implements Function1<BrandingLocation, CameraUpdate> {
        public static final CameraUpdateMapper INSTANCE = new CameraUpdateMapper();

        CameraUpdateMapper() {
            super(1);
        }

        @Override
        public final CameraUpdate invoke(BrandingLocation it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The branding latitude, longitude and zoom pass through unchanged.
            return new CameraUpdate.Position(new PointLatLng(it.getLatitude(), it.getLongitude()), it.getZoom(), false);
        }
    }

    static final class PermissionStateMapper extends Lambda<CompletableSource> implements Function1<LocationPermission, CompletableSource> {
        public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

        PermissionStateMapper() {
            super(1);
        }

        @Override
        public final CompletableSource invoke(LocationPermission state) {
            Intrinsics.checkNotNullParameter(state, "state");
            Completable completable;
            // FINE and COARSE pass, and NONE becomes a PermissionDeniedException; the default
            // branch throws only for a constant outside these three.
            switch (state) {
                case FINE:
                case COARSE:
                    completable = Completable.complete();
                    break;
                case NONE:
                    completable = Completable.error(new PermissionDeniedException());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return completable;
        }
    }

    /**
     * Function object that calls the private asCameraUpdate on the captured
     * UserLocationCameraSource, so it can serve as a map step.
     */
    static final class AsCameraUpdateReference extends FunctionReferenceImpl implements Function1 {
        AsCameraUpdateReference(Object receiver) {
            super(1, receiver, UserLocationCameraSource.class, "asCameraUpdate",
                    "asCameraUpdate(Landroid/location/Location;)Leu/syrelio/features/map/model/CameraUpdate;", 0);
        }

        @Override
        public final Object invoke(Object p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return ((UserLocationCameraSource) this.receiver).asCameraUpdate((Location) p0);
        }
    }
}
