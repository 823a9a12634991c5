/*
 * Stateless singleton used as the error handler of the Google Pay setup subscription; each
 * failure, whatever the throwable, writes the same fixed debug message.
 */
package app.payment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.log.Logger;

final class ErrorLogger extends Lambda implements Function1 {
	public static final ErrorLogger INSTANCE = new ErrorLogger();

	ErrorLogger() {
		super(1);
	}

	public final void logFailure(Throwable error) {
		Logger.debug("Failed introducing Google Pay");
	}

	@Override
	public Object invoke(Object p0) {
		logFailure((Throwable) p0);
		return Unit.INSTANCE;
	}
}
