/*
 * Applied to each data value of the combined cached-and-network stream. On non-HMS devices it
 * passes the value through unchanged; on HMS it returns the result's withPaymentMethodsCopied
 * value instead.
 */
package app.payment;

import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodsExtractorForStream extends Lambda implements Function1 {
	final ServiceHelper servicesHelper;

	public PaymentMethodsExtractorForStream(ServiceHelper servicesHelper) {
		super(1);
		this.servicesHelper = servicesHelper;
	}

	@Override
	public final Object invoke(Object item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// Since cached data has already passed through the cache-side mapper, on HMS this runs a
		// second time on those values.
		return ServiceMapping.isNotHms(this.servicesHelper) ? item : ((PaymentMethodsResult) item).withPaymentMethodsCopied();
	}
}
