/*
 * Runs after each successful Google Pay creation result, marking the Google Pay helper ready and
 * emitting a refresh on the saved-methods repository so its stream re-fetches from the backend.
 */
package app.payment;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class MethodAddedHandler extends Lambda implements Function1 {
	final GooglePayIntroducer introducer;

	MethodAddedHandler(GooglePayIntroducer introducer) {
		super(1);
		this.introducer = introducer;
	}

	public final void refreshAfterAdd(PaymentMethodPostResult result) {
		GooglePayIntroducer.getPayHelper(introducer).markPayReady();
		// The refresh goes through the repository's subject, which only triggers a new request
		// after the previous request has completed.
		GooglePayIntroducer.getPaymentMethodRepository(introducer).emitRefresh();
	}

	@Override
	public Object invoke(Object p0) {
		refreshAfterAdd((PaymentMethodPostResult) p0);
		return Unit.INSTANCE;
	}
}
