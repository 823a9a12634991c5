/*
 * Turns the user's billing-address selection into a Maybe for the switchMapMaybe in
 * MigrationViewModel. AwaitingSelection completes empty and emits nothing, Selected gives the
 * chosen address, and ExplicitlyNoneSelected gives Optional2.Empty. Because the relay starts at
 * AwaitingSelection, the resulting stream stays silent until the user acts, which keeps the
 * migration-data default in place.
 */
package app.signup3;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.Optional2;

final class StateToMaybeMapper extends Lambda implements Function1 {
    public static final StateToMaybeMapper INSTANCE = new StateToMaybeMapper();

    StateToMaybeMapper() {
        super(1);
    }

    public final MaybeSource toMaybe(BillingAddressSelection state) {
        Maybe just;
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof BillingAddressSelection.AwaitingSelection) {
            just = Maybe.empty();
        } else if (state instanceof BillingAddressSelection.Selected) {
            just = Maybe.just(new Optional2.Value2(((BillingAddressSelection.Selected) state).getBillingAddress()));
        } else {
            if (!(state instanceof BillingAddressSelection.ExplicitlyNoneSelected)) {
                // Reached only for a selection subtype outside the three handled above.
                throw new NoWhenBranchMatchedException();
            }
            just = Maybe.just(new Optional2.Empty());
        }
        return just;
    }

    @Override
    public Object invoke(Object obj) {
        return toMaybe((BillingAddressSelection) obj);
    }
}
