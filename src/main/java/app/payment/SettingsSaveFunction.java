package app.payment;

import app.cache.ExpiringCache;

import util.v_2;

import eu.syrelio.api.model.payment.PaymentSettings;

import functions.Function1;

import tb.k_2;
import tb.n_2;

/**
 * Writes each value it receives into the ExpiringCache given as receiver. Used to cache settings
 * fetched from the network.
 */
final class SettingsSaveFunction extends k_2 implements Function1 {
    SettingsSaveFunction(Object receiver) {
        super(1, receiver, ExpiringCache.class, "save", "save(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        save((PaymentSettings)p0);
        return v_2.a;
    }

    public final void save(PaymentSettings p0) {
        n_2.f(p0, "p0");
        ((ExpiringCache)b_5).save(p0);
    }
}
