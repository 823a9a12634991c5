/*
 * Tells whether an OrderMode means an order placed by phone: only PHONE_ORDER yields true, and the
 * other three listed modes yield false.
 */
package eu.syrelio.api.model.order;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class OrderModeKt {
    public static final boolean isPhoneOrder(OrderMode orderMode) {
        Intrinsics.checkNotNullParameter(orderMode, "<this>");
        switch (orderMode) {
            case NOT_AVAILABLE:
            case AVAILABLE:
            case INFORMATION:
                return false;
            case PHONE_ORDER:
                return true;
        }
        // Reached only if no case matches, so an unlisted mode throws rather than getting a
        // default answer.
        throw new NoWhenBranchMatchedException();
    }
}
