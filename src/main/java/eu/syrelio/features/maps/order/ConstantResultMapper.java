package eu.syrelio.features.maps.order;

import app.resource.Resource;

import util.v_2;

import functions.l_2;

import tb.n_2;

final class ConstantResultMapper extends tb.o_2 implements l_2
{
    final Resource result;

    ConstantResultMapper(final Resource result) {
        super(1);
        this.result = result;
    }

    /**
     * Ignores the refresh value and returns the captured result, so every refresh repeats the same
     * Resource.
     */
    public final Resource returnResult(final v_2 unit) {
        n_2.f(unit, "it");
        return this.result;
    }

    @Override
    public Object k(Object p1) {
        return returnResult((v_2) p1);
    }
}
