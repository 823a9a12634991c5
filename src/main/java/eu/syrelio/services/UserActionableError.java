/*
 * Exception that carries a no-argument callback, which the code catching it can run through
 * perform.
 */
package eu.syrelio.services;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserActionableError extends IllegalStateException {
    private final Function0 action;

    public UserActionableError(Function0 action) {
        super();
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    /**
     * Runs the stored action and discards its return value.
     */
    public final void perform() {
        this.action.invoke();
    }
}
