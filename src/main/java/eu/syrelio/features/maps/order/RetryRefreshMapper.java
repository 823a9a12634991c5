/*
 * For one lookup error, it returns a stream that emits the next refresh tick and then completes.
 * The error itself is ignored, so every failure waits for refresh() alone.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RetryRefreshMapper extends Lambda implements Function1
{
    final OrderMapViewModel viewModel;

    RetryRefreshMapper(final OrderMapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final ObservableSource retryRefresh(final Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        return this.viewModel.getRefreshTrigger().take(1L);
    }

    @Override
    public Object invoke(Object p1) {
        return retryRefresh((Throwable) p1);
    }
}
