/*
 * Looks up, for one event kind, the token string stored in the Android section of branding data,
 * and returns null whenever any level of that data is absent.
 */
package app.branding2;

import eu.syrelio.common.brandingconfig.BrandingAdjustAndroidData;
import eu.syrelio.common.brandingconfig.BrandingAdjustAndroidDataActions;
import eu.syrelio.common.brandingconfig.BrandingAdjustData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AdjustActionTokenResolver {

    public AdjustActionTokenResolver() {
    }

    /**
     * Walks from branding data to its Android data and then to its actions; a null at any level
     * gives null, otherwise the switch picks the getter that matches the event.
     */
    public String resolveToken(AdjustAction adjustAction, BrandingAdjustData brandingAdjustData) {
        Intrinsics.checkNotNullParameter(adjustAction, "adjustAction");
        BrandingAdjustAndroidDataActions adjustAndroidDataActions = null;
        // A null brandingAdjustData or null Android data returns null at once; only adjustAction
        // itself must be non-null.
        if ((brandingAdjustData != null ? brandingAdjustData.getAndroidAdjustData() : null) != null) {
            BrandingAdjustAndroidData androidAdjustData = brandingAdjustData.getAndroidAdjustData();
            if (androidAdjustData != null) {
                adjustAndroidDataActions = androidAdjustData.getActions();
            }
        } else {
            return null;
        }

        // Android data that is present but has no actions also yields null before the switch.
        if(adjustAndroidDataActions == null) {
            return null;
        }

        // Reads the actions again through the same getters; the switch relies on them still being
        // non-null.
        BrandingAdjustAndroidDataActions actions = brandingAdjustData.getAndroidAdjustData().getActions();
        switch (adjustAction) {
            case ACTION_OPEN_APP:
                return actions.getOpenApp();
            case ORDER_CREATED:
                return actions.getOrderCreated();
            case ORDER_CANCELLED:
                return actions.getOrderCancelled();
            case REGISTER_PAYMENT_ACCOUNT:
                return actions.getRegisterPaymentAccount();
            case ADD_PAYMENT_METHOD:
                return actions.getAddPaymentMethod();
            case PAY_WITH_APP:
                return actions.getPayWithApp();
            // Every enum constant has its own case, so this branch is reached only if a constant
            // is added without one.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
