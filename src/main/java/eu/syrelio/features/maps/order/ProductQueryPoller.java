/*
 * Each option map from ProductOptionsReloader becomes a JsonQuery, and consecutive equal queries
 * are dropped. Each new query replaces the previous fetch with getVehicles passed through
 * withLoadingAndError. Once a fetch completes, it runs again each time subject emits. results
 * shares that pipeline, and observeWithDelay forwards each result and then emits into subject
 * after a delay, which closes the polling loop.
 */
package eu.syrelio.features.maps.order;

import kotlin.Unit;
import eu.syrelio.api.JsonQuery;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;
import app.network.BackendApi;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

/**
 * Queries the backend for the product whenever the option values change and repeats the query after a delay.
 */
public final class ProductQueryPoller {

    /**
     * Carries Unit signals that make the current query's completed fetch run again. Being a
     * PublishSubject, it drops a signal that arrives while no repeatWhen is subscribed to it.
     */
    private final PublishSubject subject;
    /**
     * Built once in the constructor and shared by every caller of observeWithDelay.
     */
    private final Observable results;
    private final ProductOptionsReloader merger;
    private final String productId;
    private final BackendApi apiService;

    public ProductQueryPoller(String productId, ProductOptionsReloader merger, BackendApi apiService) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(merger, "merger");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.productId = productId;
        this.merger = merger;
        this.apiService = apiService;
        PublishSubject publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create(...)");
        this.subject = publishSubject;
        final class QueryFetcher extends Lambda implements Function1 {
            QueryFetcher() {
                super(1);
            }

            public final ObservableSource fetch(JsonQuery query) {
                Intrinsics.checkNotNullParameter(query, "query");
                Observable resourceObservable = ResourceExtensionsKt.withLoadingAndError(ProductQueryPoller.this.apiService.getVehicles(ProductQueryPoller.this.productId, query), null);
                // Each emission of the subject repeats the query.
                final class RepeatTrigger extends Lambda implements Function1 {
                    RepeatTrigger() {
                        super(1);
                    }

                    /**
                     * The completion notifications passed in are ignored and the subject is
                     * returned instead. A fetch is therefore repeated only after it completes and
                     * the subject then emits, never on completion alone.
                     */
                    public final ObservableSource trigger(Observable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return ProductQueryPoller.this.subject;
                    }

                    @Override
                    public Object invoke(Object p1) {
                        return trigger((Observable) p1);
                    }
                }
                final Function1 repeatTrigger = new RepeatTrigger();
                return resourceObservable.repeatWhen(new FunctionAdapter(repeatTrigger));
            }

            @Override
            public Object invoke(Object p1) {
                return fetch((JsonQuery) p1);
            }
        }
        final Function1 fetcher = new QueryFetcher();
        // Consecutive queries that are equal do not restart the fetch.
        Observable queries = merger.getOptionsStream().map(new FunctionAdapter(OptionValuesMapper.INSTANCE)).distinctUntilChanged();
        // switchMap disposes the running fetch when a new query arrives. replay(1) hands the last
        // result to late subscribers. refCount keeps the connection for one second after the last
        // subscriber leaves, so returning within that second reuses it.
        this.results = queries.switchMap(new FunctionAdapter(fetcher)).replay(1).refCount(1L, TimeUnit.SECONDS);
    }

    /**
     * Each subscription emits the result at once and never completes. After delay seconds it
     * signals subject, and disposing the subscription cancels the pending timer.
     */
    private final Observable createDelayed(final long delay, final Object result) {
        Observable observable = Observable.create(emitter -> ProductQueryPoller.createDelayed$lambda$6(result, this, delay, emitter));
        Intrinsics.checkNotNullExpressionValue(observable, "create(...)");
        return observable;
    }

    private static final void createDelayed$lambda$6(Object result, final ProductQueryPoller this$0, long delay, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        Observable timer = Observable.timer(delay, TimeUnit.SECONDS);
        // Once the delay has passed, the subject triggers a new query.
        final class RefreshTrigger extends Lambda implements Function1 {
            RefreshTrigger() {
                super(1);
            }

            public final void onTick(Long it) {
                this$0.subject.onNext(Unit.INSTANCE);
            }

            @Override
            public Object invoke(Object p1) {
                onTick((Long) p1);
                return Unit.INSTANCE;
            }
        }
        final Function1 function1 = new RefreshTrigger();
        Consumer onTick = o -> ProductQueryPoller.createDelayed$lambda$6$lambda$0(function1, o);
        final Function1 errorLogger = ErrorLogger.INSTANCE;
        // The timer is set as the emitter's disposable before emitting, so disposal during onNext
        // also cancels it. Timer errors go to Crashlytics, not downstream.
        emitter.setDisposable(timer.subscribe(onTick, o -> ProductQueryPoller.createDelayed$lambda$6$lambda$2(errorLogger, o)));
        // Skips the emission if the subscriber already disposed while the timer was being set up.
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onNext(result);
    }

    private static final void createDelayed$lambda$6$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void createDelayed$lambda$6$lambda$2(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * When bit 0 of the mask is set, the delay defaults to 20 seconds.
     */
    public static Observable observeWithDelay$default(ProductQueryPoller productQueryPoller, long delay, int i, Object obj) {
        if ((i & 1) != 0) {
            delay = 20;
        }
        return productQueryPoller.observeWithDelay(delay);
    }

    public final Observable observeWithDelay(final long delay) {
        Observable observable = this.results;
        final class DelayedResult extends Lambda implements Function1 {
            DelayedResult() {
                super(1);
            }

            public final ObservableSource delayResult(Resource result) {
                Intrinsics.checkNotNullParameter(result, "result");
                return ProductQueryPoller.this.createDelayed(delay, result);
            }

            @Override
            public Object invoke(Object p1) {
                return delayResult((Resource) p1);
            }
        }
        final Function1 fetch = new DelayedResult();
        // switchMap drops the pending timer of the previous result, so only the latest result
        // schedules a refresh. Example: a result at t=0 triggers subject at t=20, and the refetch
        // emits again, arming a new timer. Each subscriber keeps its own timers, and every tick
        // signals the shared subject.
        Observable switched = observable.switchMap(new FunctionAdapter(fetch));
        Intrinsics.checkNotNullExpressionValue(switched, "switchMap(...)");
        return switched;
    }
}
