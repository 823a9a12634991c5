/*
 * Predicate over payment-settings Resource values, written as a Function1 returning Boolean. Its
 * single INSTANCE holds no state.
 */
package payment;

import app.resource.Resource;

import eu.syrelio.api.model.payment.PaymentSettings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Lets only data and error states through.
final class ResultFilter extends Lambda<Boolean> implements Function1<Resource<PaymentSettings>, Boolean> {

    public static final ResultFilter INSTANCE = new ResultFilter();

    ResultFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(Resource<PaymentSettings> resourceT) {
        // True for Success and ErrorResource; any other Resource subtype gives false, and so does
        // null, because instanceof fails on null.
        return Boolean.valueOf(resourceT instanceof Resource.Success || (resourceT instanceof Resource.ErrorResource));
    }
}
