/*
 * Stateless singleton used as the success handler of the Google Pay setup subscription; it writes
 * a fixed info message for each creation result it receives.
 */
package app.payment;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentMethodPostResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.log.Logger;

final class SuccessLogger extends Lambda implements Function1 {
	public static final SuccessLogger INSTANCE = new SuccessLogger();

	SuccessLogger() {
		super(1);
	}

	public final void logSuccess(PaymentMethodPostResult result) {
		// The result's contents are not logged, only the fixed message.
		Logger.info("Added Google Pay as payment method");
	}

	@Override
	public Object invoke(Object p0) {
		logSuccess((PaymentMethodPostResult) p0);
		return Unit.INSTANCE;
	}
}
