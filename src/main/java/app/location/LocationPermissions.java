/*
 * Requests fine and coarse location permission through the activity result registry and wraps the
 * flow in RxJava. checkLocation may first show a rationale dialog and completes empty if the user
 * cancels it. Otherwise the system request is launched, the granted pair is mapped to a
 * LocationPermissionState, the first outcome ever is logged to analytics, and NONE may open the
 * settings dialog. The chain ends by emitting a LocationPermission built from the activity, and a
 * SharedPreferences flag records that the first request was logged.
 */
package app.location;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.permissions.PermissionLauncher;
import app.permissions.PermissionLaunchers;

import location.LocationPermission;

import permission.ThemeResources;

import kotlin.Unit;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LocationPermissions {

    /**
     * Texts of the rationale dialog shown before the system request.
     */
    private static final DialogStrings dialogStrings = new DialogStrings(ThemeResources.rationaleTitle, ThemeResources.rationaleMessage, ThemeResources.rationaleContinue, ThemeResources.rationaleCancel);;
    /**
     * Texts passed to SettingsPermissionDialog when neither permission was granted.
     */
    private static final SettingsDialogStrings rationaleHooks = new SettingsDialogStrings(ThemeResources.settingsTitle, ThemeResources.settingsMessage, ThemeResources.settingsOpen, ThemeResources.settingsCancel);;

    public static final SettingsDialogStrings getRationaleHooks() {
        return rationaleHooks;
    }

    /**
     * Skips the rationale check; showRationaleDialog only decides whether a NONE result opens the
     * settings dialog.
     */
    public static final Single requestLocationPermission(ComponentActivity activity, boolean showRationaleDialog) {
        return requestWithRationale(activity, showRationaleDialog);
    }

    public static final void trackPermissionResult(Context context,LocationPermissionState permState) {
        trackFirstRequest(context, permState);
    }

    /**
     * One preferences file per application, named after the package; package a.b gives
     * a.b.permissionRequestTracking.
     */
    private static final SharedPreferences getPrefs(Context context) {
        String pkg = context.getApplicationContext().getPackageName();
        String prefsName = pkg + ".permissionRequestTracking";
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        return prefs;
    }

    /**
     * True until markRequested has written the flag.
     */
    private static final boolean isFirstRequest(Context context) {
        boolean requested = getPrefs(context).getBoolean("hasMadePermissionRequest", false);
        return !requested;
    }

    private static final boolean hasPermission(Context context, String perm) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context.checkSelfPermission(perm) == 0;
    }

    private static final PermissionLauncher createPermissionLauncher(ComponentActivity activity, Consumer<LocationPermissionState> resultConsumer) {
        // A random UUID makes each key unique, so repeated requests don't collide. This register
        // overload takes no lifecycle owner, so the launcher stays registered until unregister is
        // called, which the emitter's cancellable does.
        ActivityResultLauncher<String[]> inner =  activity.getActivityResultRegistry().register(("coarse-and-fine-location-permission-request:" + UUID.randomUUID()), new ActivityResultContracts.RequestMultiplePermissions(), (resultMap) -> {
            onPermissionResult(activity, resultConsumer, resultMap);
        });
        // Binds the launcher to the fine and coarse pair it requests.
        return PermissionLaunchers.bind(inner, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    // A permission missing from the result map falls back to the currently granted state.
    private static final void onPermissionResult(ComponentActivity $activity, Consumer $resultConsumer, Map resultMap) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($resultConsumer, "$resultConsumer");
        Intrinsics.checkNotNullParameter(resultMap, "resultMap");
        Boolean fineResult = (Boolean) resultMap.get("android.permission.ACCESS_FINE_LOCATION");
        boolean fineLocationGranted = fineResult != null ? fineResult : hasPermission($activity, "android.permission.ACCESS_FINE_LOCATION");
        Boolean coarseResult = (Boolean) resultMap.get("android.permission.ACCESS_COARSE_LOCATION");
        boolean coarseLocationGranted = coarseResult != null ? coarseResult : hasPermission($activity, "android.permission.ACCESS_COARSE_LOCATION");
        // The third test can pass only with fine granted and coarse denied, which throws. For
        // example, fine=false and coarse=true give COARSE_ONLY, and both false give NONE.
        LocationPermissionState permState; if (fineLocationGranted && coarseLocationGranted) {
            permState = LocationPermissionState.COARSE_AND_FINE;
        } else if (!fineLocationGranted
                && coarseLocationGranted) {
            permState = LocationPermissionState.COARSE_ONLY;
        } else if (fineLocationGranted || coarseLocationGranted) {
            throw new IllegalStateException("Unexpected state: Fine location permission was granted, but not coarse; that shouldn't be possible".toString());
        } else {
            permState = LocationPermissionState.NONE;
        }
        // Hands the state to launchPermissionRequest's consumer, which completes the Single.
        $resultConsumer.accept(permState);
    }

    private static final Single requestWithRationale(ComponentActivity activity, boolean showRationaleDialog) {
        // Each subscription registers and launches a new request on the main thread.
        Single single = Single.create((emitter) -> {
            launchPermissionRequest(activity, emitter);
        }).subscribeOn(AndroidSchedulers.mainThread());
        final class ResultHandler extends Lambda implements Function1 {
            ResultHandler() {
                super(1);
            }

            /**
             * Logs the first result, then lets both granted states pass. NONE opens the settings
             * dialog only when showRationaleDialog is true, and the chain waits for that
             * Completable.
             */
            public final CompletableSource toCompletable(LocationPermissionState result) {
                Intrinsics.checkNotNullParameter(result, "result");
                trackPermissionResult(activity, result);
                Completable completable;
                switch(result) {
                    case COARSE_AND_FINE:
                        completable = Completable.complete();
                        break;
                    case COARSE_ONLY:
                        completable = Completable.complete();
                        break;
                    case NONE:
                        if (showRationaleDialog) {
                            completable = SettingsPermissionDialog.show(activity, getRationaleHooks());
                            break;
                        }
                        completable = Completable.complete();
                        Intrinsics.checkNotNull(completable);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return completable;
            }

            @Override
            public Object invoke(Object o) {
                return toCompletable((LocationPermissionState) o);
            }
        }

        Function1 handler = new ResultHandler();
        // The state itself is not emitted; after the Completable finishes, subscribers get a
        // LocationPermission, and an error from the settings dialog ends the chain instead.
        Single permissionSingle = single.flatMapCompletable((o) -> {
            return chainCompletable(handler, o);
        }).andThen(
                Single.fromCallable(() -> {
                    // Runs lazily through fromCallable, so creation happens only after the
                    // permission flow has finished.
                    return getPermissionGate(activity);
                })
        );
        Intrinsics.checkNotNullExpressionValue(permissionSingle, "andThen(...)");
        return permissionSingle;
    }

    private static final void launchPermissionRequest(ComponentActivity activity, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        Consumer<LocationPermissionState> resultConsumer = (state) -> {
            emitter.onSuccess(state);
        };
        PermissionLauncher launcher = createPermissionLauncher(activity, resultConsumer);
        launcher.launch();
        // Disposing the Single unregisters the launcher and frees its registry key.
        emitter.setCancellable(() -> launcher.unregister());
    }

    private static final CompletableSource chainCompletable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CompletableSource)tmp0.invoke(p0);
    }

    private static final LocationPermission getPermissionGate(ComponentActivity $activity) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        return LocationPermission.Companion.create($activity);
    }

    private static final boolean shouldShowRationale(Activity activity) {
        // Either permission needing a rationale is enough to show the dialog.
        return activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION") || activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Without a rationale the flow goes on as if the user had chosen to continue.
     */
    private static final Single<Boolean> showRationaleIfNeeded(ComponentActivity activity) {
        if (shouldShowRationale(activity)) {
            return LocationPermissionDialog.showRationaleDialog(activity, dialogStrings, RationaleTracker.INSTANCE);
        } else {
            Single<Boolean> single = Single.just(Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(single, "just(...)");
            return single;
        }
    }

    // Reports the outcome only for the first permission request ever made.
    private static final void trackFirstRequest(Context context, LocationPermissionState permState) {
        if (!isFirstRequest(context)) return;
        String result;
        // COARSE_AND_FINE is logged as "fine", COARSE_ONLY as "coarse" and NONE as "none".
        switch (permState) {
            case COARSE_AND_FINE:
                result = "fine";
                break;
            case COARSE_ONLY:
                result = "coarse";
                break;
            case NONE:
                result = "none";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        final class ResultTracker extends Lambda implements Function1 {
            ResultTracker() {
                super(1);
            }

            final void track(Bundle $this$track) {
                Intrinsics.checkNotNullParameter($this$track, "$this$track");
                $this$track.putString("result", result);
            }

            @Override
            public Object invoke(Object o) {
                track((Bundle) o);
                return Unit.INSTANCE;
            }
        }

        // Sends the mapped value under key "result" through the ResultTracker bundle writer.
        Analytics.trackEventWithParams$default(AnalyticsCategory.ENVIRONMENT_PERMISSION, "FIRST_LOCATION_PERMISSION_REQUESTED", null, new ResultTracker(), 4,null);
        // Written after logging; later calls see the flag and return before logging.
        markRequested(context);
    }

    public static final Maybe checkLocation(ComponentActivity activity, boolean showRationaleDialog) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Single single = showRationaleIfNeeded(activity);

        final class LocationCheck extends Lambda implements Function1 {
            LocationCheck() {
                super(1);
            }

            /**
             * False means the rationale was cancelled: the Maybe completes empty and no system
             * request is made.
             */
            public final MaybeSource handle(boolean locationRationaleHandled) {
                if (!locationRationaleHandled) {
                    return Maybe.empty();
                } else {
                    // toMaybe emits the LocationPermission when the request chain succeeds.
                    return requestLocationPermission(activity, showRationaleDialog).toMaybe();
                }
            }

            @Override
            public Object invoke(Object o) {
                return handle(((Boolean) o));
            }
        }

        Function1 handler = new LocationCheck();
        Maybe maybe = single.flatMapMaybe((o) -> {
            return chainMaybe(handler, o);
        });
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
        return maybe;
    }

    private static final MaybeSource chainMaybe(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (MaybeSource)tmp0.invoke(p0);
    }

    private static final void markRequested(Context context) {
        // apply writes to disk asynchronously, but the next getBoolean already sees true.
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("hasMadePermissionRequest", true);
        editor.apply();
    }
}
