/*
 * The retryWhen handler for the hash lookup in QueryLoader. It receives the stream of lookup
 * errors and returns, for each error, the next refresh tick. That tick makes retryWhen
 * resubscribe, so a failed lookup waits for refresh() before it runs again.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

    final class RetryErrorsMapper extends Lambda implements Function1
    {
        final OrderMapViewModel viewModel;

        RetryErrorsMapper(final OrderMapViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        private static final ObservableSource invokeRetry(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (ObservableSource) $tmp0.invoke(p0);
        }

        public final ObservableSource retryOnError(Observable err) {
            Intrinsics.checkNotNullParameter(err, "err");
            final Function1 retryRefreshMapper = new RetryRefreshMapper(this.viewModel);
            // Each error is replaced by a wait from RetryRefreshMapper. A further error switches
            // to a new wait.
            return err.switchMap(o -> invokeRetry(retryRefreshMapper, o));
        }

        @Override
        public Object invoke(Object p1) {
            return retryOnError((Observable) p1);
        }
    }
