package app.payment;

import app.cache.ExpiringCache;

import util.Unit;

import eu.syrelio.api.model.payment.PaymentMethodsResult;

import functions.Function1;

import tb.Intrinsics;
import tb.k_2;

/**
 * Bound reference to save on the given cache. invoke stores each PaymentMethodsResult and returns
 * Unit.
 */
final class CacheSaveFunction extends k_2 implements Function1 {
	CacheSaveFunction(Object receiver) {
		super(1, receiver, ExpiringCache.class, "save", "save(Ljava/lang/Object;)V", 0);
	}

	@Override
	public Object invoke(Object p0) {
		saveMethods((PaymentMethodsResult) p0);
		return Unit.INSTANCE;
	}

	public final void saveMethods(PaymentMethodsResult p0) {
		// A null result throws here, before anything is saved.
		Intrinsics.f(p0, "p0");
		((ExpiringCache) this.b_5).save(p0);
	}
}
