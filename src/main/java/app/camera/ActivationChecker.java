/*
 * Kotlin lambda singleton that accepts an ActivityResult only when its result code is -1, the
 * value of Activity.RESULT_OK. UserLocationMonitor maps the outcome of the location-settings
 * resolution through it.
 */
package app.camera;

import results.ActivityResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ActivationChecker extends Lambda<Unit> implements Function1<ActivityResult, Unit> {
    public static final ActivationChecker INSTANCE = new ActivationChecker();

    ActivationChecker() {
        super(1);
    }

    public final void verify(ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Any other code, including the cancelled value 0, throws, which turns the resolution into
        // an error.
        if (it.getResultCode() != -1) {
            throw new IllegalStateException("not activated");
        }
    }

    @Override
    public Unit invoke(ActivityResult it) {
        verify(it);
        return Unit.INSTANCE;
    }
}
