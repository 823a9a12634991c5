/*
 * Counts the payment methods a user can actually pay with. A method counts when it is not marked
 * unavailable and, on HMS devices, does not require Google services.
 */
package app.payment;

import app.core.ServiceHelper;

import eu.syrelio.api.model.order.PaymentMethod;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodCounter {
	private final ServiceHelper servicesHelper;

	public PaymentMethodCounter(ServiceHelper servicesHelper) {
		Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
		this.servicesHelper = servicesHelper;
	}

	private final boolean isPayable(PaymentMethod method) {
		if (this.servicesHelper.isHms() && method.requiresGoogleServices()) {
			return false;
		}
		// true XOR unavailable is simply the negation of unavailable.
		return true ^ method.isUnavailable();
	}

	public final int countPayable(List paymentMethods) {
		Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
		Iterable iterable = (Iterable) paymentMethods;
		int i = 0;
		// An empty collection returns 0 at once. Example: [available, unavailable, Google-only on
		// HMS] counts 1.
		if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
			for (PaymentMethod method : (Iterable<PaymentMethod>) iterable) {
				if (this.isPayable(method)) {
					i++;
					// The count wrapping below zero means it has overflowed, and this throws
					// instead of returning a negative number.
					if (i < 0) {
						CollectionsKt.throwCountOverflow();
					}
				}
			}

			return i;
		}

		return 0;
	}
}
