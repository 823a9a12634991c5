/*
 * Kotlin function reference to ExpiringCache.save, bound to one cache instance. invoke casts its
 * argument to PaymentSettings, saves it and returns Unit. A null argument fails the not-null check
 * before the cache is touched.
 */
package app.payment;

import app.cache.ExpiringCache;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SettingsSaveFunction extends FunctionReferenceImpl implements Function1 {
    SettingsSaveFunction(Object receiver) {
        super(1, receiver, ExpiringCache.class, "save", "save(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        save((PaymentSettings)p0);
        return Unit.INSTANCE;
    }

    public final void save(PaymentSettings p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((ExpiringCache)receiver).save(p0);
    }
}
