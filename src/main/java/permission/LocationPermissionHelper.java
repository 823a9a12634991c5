/*
 * Turns the current location permission into a Single that, on subscription, either emits the held
 * level at once or first runs a permission request. createLocationSingle reads the level from the
 * activity and branches on it and on the coarse fallback choice; requestLocationDefault fills the
 * rationale flag from a bit mask before delegating.
 */
package permission;

import androidx.activity.ComponentActivity;

import app.location.LocationPermissions;
import app.location.RationaleLocationPermissions;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import location.LocationPermission;

public abstract class LocationPermissionHelper {
	public static final Single requestLocation(ComponentActivity activity, CoarseFallbackAction ifCoarseThen, boolean showRationalIfReallyNecessary) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(ifCoarseThen, "ifCoarseThen");
		// Deferring makes each subscription read the permission state anew; without it the state
		// would be fixed when requestLocation is called.
		Single<LocationPermission> single = Single.defer(() -> {
			return createLocationSingle(activity, ifCoarseThen, showRationalIfReallyNecessary);
		});
		Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
		return single;
	}

	// Bit 4 of the mask selects the default value for showRationalIfReallyNecessary.
	public static Single requestLocationDefault(ComponentActivity activity, CoarseFallbackAction ifCoarseThen, boolean showRationalIfReallyNecessary, int mask, Object marker) {
		// Example: mask 4 with a false flag yields true; mask 0 keeps the caller's value. The
		// marker argument is ignored.
		if ((mask & 4) != 0) {
			showRationalIfReallyNecessary = true;
		}
		return requestLocation(activity, ifCoarseThen, showRationalIfReallyNecessary);
	}

	private static final SingleSource createLocationSingle(ComponentActivity activity, CoarseFallbackAction ifCoarseThen, boolean showRationalIfReallyNecessary) {
		Intrinsics.checkNotNullParameter(activity, "$activity");
		Intrinsics.checkNotNullParameter(ifCoarseThen, "$ifCoarseThen");
		LocationPermission permission = LocationPermission.LOCATION_PERMISSION_MAPPING.fromActivity(activity);
		switch (permission) {
			case NONE:
				// toSingle receives the level read before the request, here NONE, not a level
				// re-read after the user answers.
				return LocationPermissions.checkLocation(activity, showRationalIfReallyNecessary).toSingle(permission);
			case COARSE:
				switch (ifCoarseThen) {
					case REQUEST_FINE:
						// Likewise receives COARSE, the level read before asking for fine access.
						return RationaleLocationPermissions.requestWithRationale(activity, showRationalIfReallyNecessary).toSingle(permission);
					case DO_NOTHING:
						return Single.just(permission);
					default:
						throw new NoWhenBranchMatchedException();
				}
			case FINE:
				return Single.just(permission);
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
