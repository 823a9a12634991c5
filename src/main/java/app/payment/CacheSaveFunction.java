/*
 * Adapts an ExpiringCache's save method into a one-argument function, so a stream step can store
 * each PaymentMethodsResult as it passes and return Unit, as Kotlin function types require.
 */
package app.payment;

import app.cache.ExpiringCache;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CacheSaveFunction extends FunctionReferenceImpl implements Function1 {
	CacheSaveFunction(Object receiver) {
		// Arity 1 with the bound cache as receiver; the name and signature strings identify the
		// referenced save method.
		super(1, receiver, ExpiringCache.class, "save", "save(Ljava/lang/Object;)V", 0);
	}

	@Override
	public Object invoke(Object p0) {
		saveMethods((PaymentMethodsResult) p0);
		return Unit.INSTANCE;
	}

	/**
	 * Rejects null before casting the stored receiver back to ExpiringCache and saving the result.
	 */
	public final void saveMethods(PaymentMethodsResult p0) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		((ExpiringCache) this.receiver).save(p0);
	}
}
