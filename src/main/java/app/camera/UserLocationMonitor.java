/*
 * Produces at most one user location point for the map camera. observeLocationUpdates can first
 * request location permission and check the device location settings, starting a resolution on the
 * BaseActivity when the settings report a problem. It then reads the last known location from the
 * repository. Every failure along the way ends in an empty stream rather than an error, and since
 * all fields are final, each call builds a fresh, independent chain.
 */
package app.camera;

import app.location2.LocationProvider;
import app.map.model.LocatedPoint;
import app.maps.LocationRepository;
import app.maps.LocationResponse;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import location.LocationPermission;

import permission.CoarseFallbackAction;
import permission.LocationPermissionHelper;

import results.ActivityResult;
import results.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class UserLocationMonitor {
    /**
     * Hosts the permission request, and both starts and receives the settings resolution.
     */
    private final BaseActivity baseActivity;
    private final LocationProvider rxLocation;
    private final LocationRepository userLocationRepository;

    /**
     * Public static bridge that lets MissingLocationServiceHandler reach the private
     * handleMissingLocationService.
     */
    public static final CompletableSource handleLocationServiceError(UserLocationMonitor userLocationMonitor, Throwable throwable) {
        return userLocationMonitor.handleMissingLocationService(throwable);
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of the mask is set, the caller omitted z, so it
     * defaults to true and the checks run.
     */
    public static Observable observeLocationUpdates$default(UserLocationMonitor userLocationMonitor, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return userLocationMonitor.observeLocationUpdates(z);
    }

    /**
     * With z false, the permission and settings steps are skipped and only the stored location is
     * read. In either case the result is an empty Observable or exactly one LocatedPoint, followed
     * by completion.
     */
    public final Observable<LocatedPoint> observeLocationUpdates(boolean z) {
        Completable completable;
        if (z) {
            // The settings check is subscribed only after the permission step completes, so a
            // denied permission skips the settings step entirely.
            Completable completableEnsureLocationPermission = ensureLocationPermission();
            Completable completableEnsureLocationSettings = this.rxLocation.ensureLocationSettings();
            final Function1<Throwable, CompletableSource> function1 = new MissingLocationServiceHandler(this);
            // Only settings errors are sent to handleMissingLocationService. Permission errors
            // bypass it and are absorbed later by onErrorComplete.
            completable = completableEnsureLocationPermission.andThen(completableEnsureLocationSettings.onErrorResumeNext(new io.reactivex.functions.Function() {
                @Override
                public final Object apply(Object p0) {
                    return UserLocationMonitor.observeLocationUpdates$lambda$0(function1, p0);
                }
            }));
        } else {
            completable = Completable.complete();
            Intrinsics.checkNotNull(completable);
        }
        LocationRepository locationRepository = this.userLocationRepository;
        Duration durationOfSeconds = Duration.ofSeconds(120L);
        Intrinsics.checkNotNullExpressionValue(durationOfSeconds, "ofSeconds(...)");

        // The location read starts only after the checks complete, so time spent in the permission
        // or settings screens does not count toward the 5-second timeout. If the repository does
        // not answer in time, TimeoutException is raised. The 120-second Duration is passed to
        // lastKnownLocation unchanged.
        Maybe<LocationResponse.LocationFix> maybeLastKnownLocation = completable.andThen(locationRepository.lastKnownLocation(durationOfSeconds).timeout(5L, TimeUnit.SECONDS));
        final Function1<LocationResponse.LocationFix, LocatedPoint> function12 = LocationToPointMapper.INSTANCE;
        Maybe mapped = maybeLastKnownLocation.map(new io.reactivex.functions.Function() {
            @Override
            public final Object apply(Object obj2) {
                return UserLocationMonitor.observeLocationUpdates$lambda$1(function12, obj2);
            }
        });

        Maybe mapSingle = mapped;
        // Absorbs every error in the chain. A denied permission, a declined settings resolution
        // and a timeout all produce the same empty result as having no location.
        Maybe<LocatedPoint> maybe = mapSingle.onErrorComplete();
        Observable<LocatedPoint> observable = maybe.toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
        return observable;
    }

    /**
     * The four static helpers below only cast a Function1 result to the type that the RxJava
     * operator expects.
     */
    private static final CompletableSource observeLocationUpdates$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    private static final LocatedPoint observeLocationUpdates$lambda$1(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (LocatedPoint) tmp0.invoke(p0);
    }

    private static final Unit handleMissingLocationService$lambda$2(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Unit) tmp0.invoke(p0);
    }

    private static final CompletableSource ensureLocationPermission$lambda$3(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    /**
     * Requests location permission through LocationPermissionHelper with
     * CoarseFallbackAction.DO_NOTHING, then maps the granted level through PermissionStateMapper.
     */
    private final Completable ensureLocationPermission() {
        Single single = LocationPermissionHelper.requestLocationDefault(this.baseActivity, CoarseFallbackAction.DO_NOTHING, false, 4, null);
        final Function1<LocationPermission, CompletableSource> function1 = PermissionStateMapper.INSTANCE;
        Completable completable = single.flatMapCompletable(new io.reactivex.functions.Function() {
            @Override
            public final Object apply(Object p0) {
                return UserLocationMonitor.ensureLocationPermission$lambda$3(function1, p0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    /**
     * Only an ApiException with status code 6 is handled. It is cast to ResolvableApiException and
     * its resolution is started at once, when this method runs rather than when the returned
     * Completable is subscribed. The result is awaited under the same request code 43124 used to
     * start it, so the two values must stay equal. Every other error is passed on unchanged.
     */
    private final CompletableSource handleMissingLocationService(Throwable throwable) {
        Completable completable;
        if ((throwable instanceof ApiException) && ((ApiException) throwable).getStatusCode() == 6) {
            try {
                ((ResolvableApiException) throwable).startResolutionForResult(this.baseActivity, 43124);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution cannot be started, its SendIntentException becomes the error
                // instead.
                return Completable.error(e);
            }
            // ActivationChecker turns any result other than RESULT_OK into an error. If the Maybe
            // completes without a result, ignoreElement completes and the location read goes
            // ahead.
            Maybe<ActivityResult> maybeAwaitActivityResult = this.baseActivity.awaitActivityResult(43124);
            final Function1<ActivityResult, Unit> function1 = ActivationChecker.INSTANCE;
            completable = maybeAwaitActivityResult.map(new io.reactivex.functions.Function() {
                @Override
                public final Object apply(Object p0) {
                    return UserLocationMonitor.handleMissingLocationService$lambda$2(function1, p0);
                }
            }).ignoreElement();
        } else {
            completable = Completable.error(throwable);
        }
        return completable;
    }

    public UserLocationMonitor(BaseActivity baseActivity, LocationProvider rxLocation, LocationRepository userLocationRepository) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(rxLocation, "rxLocation");
        Intrinsics.checkNotNullParameter(userLocationRepository, "userLocationRepository");
        this.baseActivity = baseActivity;
        this.rxLocation = rxLocation;
        this.userLocationRepository = userLocationRepository;
    }
}
