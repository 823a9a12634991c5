/*
 * Gives the default billing address derived from migration data: None and Multiple both yield
 * Optional2.Empty, and only Single yields its address. With exactly one billing address it is
 * preselected and geocoded at once; with several, nothing is chosen until the user selects one.
 */
package app.signup3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.Optional2;

final class StateToOptionalMapper extends Lambda implements Function1 {
    public static final StateToOptionalMapper INSTANCE = new StateToOptionalMapper();

    StateToOptionalMapper() {
        super(1);
    }

    public final Optional2 toOptionalState(BillingAddressChoice state) {
        Optional2 empty;
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof BillingAddressChoice.None) {
            empty = new Optional2.Empty();
        } else if (state instanceof BillingAddressChoice.Single) {
            empty = new Optional2.Value2(((BillingAddressChoice.Single) state).getBillingAddress());
        } else {
            if (!(state instanceof BillingAddressChoice.Multiple)) {
                // Thrown only for a BillingAddressChoice subtype outside these three.
                throw new NoWhenBranchMatchedException();
            }
            empty = new Optional2.Empty();
        }
        return empty;
    }

    @Override
    public Object invoke(Object obj) {
        return toOptionalState((BillingAddressChoice) obj);
    }
}
