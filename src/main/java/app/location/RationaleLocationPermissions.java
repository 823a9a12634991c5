package app.location;

import androidx.activity.ComponentActivity;

import app.core.Strings;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for precise location when only approximate location is held: first a rationale for the
 * precise location (when the system asks for one), then the fine-and-coarse request of
 * LocationPermissions. Empty when the user cancels the rationale.
 */
public abstract class RationaleLocationPermissions {

    private static final DialogStrings fineRationaleStrings = new DialogStrings(Strings.fine_location_rationale_title, Strings.fine_location_rationale_message, android.R.string.ok, android.R.string.cancel);

    public static final Maybe requestWithRationale(ComponentActivity activity, boolean showRationaleDialog) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Single<Boolean> rationale;
        if (activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            rationale = LocationPermissionDialog.showRationaleDialog(activity, fineRationaleStrings, RationaleTracker.INSTANCE);
        } else {
            // Without a rationale, the flow continues as if the user had chosen to proceed.
            rationale = Single.just(Boolean.TRUE);
        }
        Maybe maybe = rationale.flatMapMaybe(proceed -> proceed
                ? LocationPermissions.requestLocationPermission(activity, showRationaleDialog).toMaybe()
                : Maybe.empty());
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
        return maybe;
    }
}
