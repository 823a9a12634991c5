package eu.syrelio.features.maps.order;

import app.resource.Resource;

import functions.l_2;

import tb.n_2;

final class StateWithResultMapper extends tb.o_2 implements l_2
{
    final CurrentProducts current;

    StateWithResultMapper(final CurrentProducts current) {
        super(1);
        this.current = current;
    }

    /**
     * Keeps the current meta and swaps in the resource pushed through updateState, so an update
     * never changes which query the state belongs to.
     */
    public final CurrentProducts updateResult(final Resource resource) {
        n_2.f(resource, "it");
        final CurrentProducts currentProducts = this.current;
        n_2.e(currentProducts, "$current");
        return CurrentProducts.copy$default(currentProducts, null, resource, 1, null);
    }

    @Override
    public Object k(Object p1) {
        return updateResult((Resource) p1);
    }
}
