/*
 * The onErrorResumeNext handler for the hash lookup in QueryLoader. For one failure, it returns a
 * stream that first emits an ErrorResource and then fails with the same throwable. The
 * ErrorResource's ProductMeta has no hash but keeps the query. That failure reaches retryWhen in
 * QueryLoader.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

        // Emits an error result for the query, then rethrows so the lookup can be retried.
        final class ErrorResultMapper extends Lambda implements Function1
        {
            final ProductQuery query;

            ErrorResultMapper(final ProductQuery query) {
                super(1);
                this.query = query;
            }

            public final ObservableSource toErrorResult(final Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "err");
                final Observable errorObservable = Observable.error(throwable);
                final ProductQuery productQuery = this.query;
                Intrinsics.checkNotNullExpressionValue(productQuery, "$q");
                // The null hash marks that no hash is known. loadCurrentProducts later reads this
                // meta back from the error result.
                final ProductMeta productMeta = new ProductMeta(null, productQuery);
                // startWith puts the ErrorResource ahead of the error signal, so subscribers get
                // the failure as data before retryWhen takes over.
                return errorObservable.startWith(new Resource.ErrorResource(productMeta, throwable));
            }

            @Override
            public Object invoke(Object p1) {
                return toErrorResult((Throwable) p1);
            }
        }
