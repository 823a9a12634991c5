package eu.syrelio.features.maps.order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import functions.l_2;

import tb.n_2;

    final class RetryErrorsMapper extends tb.o_2 implements l_2
    {
        final OrderMapViewModel viewModel;

        RetryErrorsMapper(final OrderMapViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        private static final ObservableSource invokeRetry(l_2 $tmp0, Object p0) {
            n_2.f($tmp0, "$tmp0");
            n_2.f(p0, "p0");
            return (ObservableSource) $tmp0.k(p0);
        }

        /**
         * Each failure emitted by err is handed to RetryRefreshMapper. The stream it returns
         * decides when the lookup runs again.
         */
        public final ObservableSource retryOnError(Observable err) {
            n_2.f(err, "err");
            final l_2 retryRefreshMapper = new RetryRefreshMapper(this.viewModel);
            return err.s1(o -> invokeRetry(retryRefreshMapper, o));
        }

        @Override
        public Object k(Object p1) {
            return retryOnError((Observable) p1);
        }
    }
