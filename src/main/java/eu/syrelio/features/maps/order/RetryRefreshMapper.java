package eu.syrelio.features.maps.order;

import io.reactivex.ObservableSource;

import functions.l_2;

import tb.n_2;

final class RetryRefreshMapper extends tb.o_2 implements l_2
{
    final OrderMapViewModel viewModel;

    RetryRefreshMapper(final OrderMapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /**
     * The failure itself is not inspected. Every error leads to the same stream built from the
     * refresh trigger.
     */
    public final ObservableSource retryRefresh(final Throwable exception) {
        n_2.f(exception, "it");
        return this.viewModel.getRefreshTrigger().x1(1L);
    }

    @Override
    public Object k(Object p1) {
        return retryRefresh((Throwable) p1);
    }
}
