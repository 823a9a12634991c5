/*
 * Third filter stage of OrderStepper.setProduct, keeping only the seven option types for which
 * OrderStepper.showOption builds a fragment. Options of any other type are dropped and reported to
 * Crashlytics as non-fatal exceptions, so a product with unknown options still yields a usable
 * step list.
 */
package eu.syrelio.features.maps.order;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SupportedOptionCheck extends Lambda implements Function1 {
    public static final SupportedOptionCheck INSTANCE = new SupportedOptionCheck();

    SupportedOptionCheck() {
        super(1);
    }

    public final Boolean isSupported(ProductOption productOption) {
        Intrinsics.checkNotNullParameter(productOption, "it");
        boolean supported;
        // This list matches the branches in OrderStepper.showOption; an option accepted here but
        // unknown there would be reported and skipped again when reached.
        if (!(productOption instanceof OptionCheckbox) && !(productOption instanceof OptionDate) && !(productOption instanceof OptionList) && !(productOption instanceof OptionListWithInput) && !(productOption instanceof OptionTextField) && !(productOption instanceof OptionCostCenter) && !(productOption instanceof OptionStationSchedule)) {
            supported = false;
        } else {
            supported = true;
        }
        // Since the sequence filters run lazily in order, only options that already passed the
        // mandatory-or-step and non-address checks can be reported here.
        if (!supported) {
            IllegalStateException illegalStateException = new IllegalStateException("Unsupported option " + productOption.getId() + " of " + String.valueOf(productOption.getClass()));
            FirebaseCrashlytics.getInstance().recordException(illegalStateException);
        }
        return supported;
    }

    @Override
    public Object invoke(Object obj) {
        return isSupported((ProductOption) obj);
    }
}
