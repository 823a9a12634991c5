/*
 * Applied to each backend result before it is saved to the cache. On non-HMS devices it passes the
 * result through unchanged; on HMS it returns the result's withPaymentMethodsCopied value instead.
 */
package app.payment;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodsExtractorForCache extends Lambda implements Function1 {
	final ServiceHelper servicesHelper;

	public PaymentMethodsExtractorForCache(ServiceHelper servicesHelper) {
		super(1);
		this.servicesHelper = servicesHelper;
	}

	@Override
	public final Object invoke(Object item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// The input is returned as the same object when not on HMS; only HMS produces a different
		// object.
		return ServiceMapping.isNotHms(this.servicesHelper) ? item : ((PaymentMethodsResult) item).withPaymentMethodsCopied();
	}
}
