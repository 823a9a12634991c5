/*
 * Wraps a SchedulePickerView as a zero-argument function for the time wheel. Its invoke goes
 * through SchedulePickerView.clearValueOf, which calls the view's clearValue, and then returns
 * Unit.
 */
package eu.syrelio.features.maps.order.mandatory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class ClearTimeAction extends FunctionReferenceImpl implements Function0 {
    ClearTimeAction(Object receiver) {
        super(0, receiver, SchedulePickerView.class, "clearValue", "clearValue()V", 0);
    }

    @Override
    public Object invoke() {
        runClearTime();
        return Unit.INSTANCE;
    }

    /**
     * Casts the bound receiver back to SchedulePickerView before delegating to it.
     */
    public final void runClearTime() {
        SchedulePickerView.clearValueOf((SchedulePickerView) this.receiver);
    }
}
