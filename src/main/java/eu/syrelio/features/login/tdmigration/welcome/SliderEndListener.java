/*
 * Lets the pager's SliderEndCallback double as a function reference to trackSliderEnd, so listener
 * equality depends on the wrapped tracker and method rather than on the listener instance.
 */
package eu.syrelio.features.login.tdmigration.welcome;

import app.signup3.MigrationTracker;

import listeners.SliderEndCallback;

import kotlin.Function;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the pager's slider-end event to trackSliderEnd on the given tracker.
 */
final class SliderEndListener
implements SliderEndCallback,
FunctionAdapter {
    final MigrationTracker tracker;

    SliderEndListener(MigrationTracker migrationTracker) {
        this.tracker = migrationTracker;
    }

    @Override
    public final Function getFunctionDelegate() {
        // A new reference is built on each call. Kotlin function references compare equal when
        // their receiver and target match, so two listeners over the same tracker yield equal
        // delegates.
        return new FunctionReferenceImpl(0, (Object)this.tracker, MigrationTracker.class, "trackSliderEnd", "trackSliderEnd()V", 0);
    }

    @Override
    public final void onSliderEnd() {
        this.tracker.trackSliderEnd();
    }

    @Override
    public final boolean equals(Object object) {
        // Only an object that is both a SliderEndCallback and a FunctionAdapter can be equal;
        // hashCode uses the same delegate, so it stays consistent with equals.
        return object instanceof SliderEndCallback && object instanceof FunctionAdapter ? Intrinsics.areEqual((Object)this.getFunctionDelegate(), (Object)((FunctionAdapter)object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
