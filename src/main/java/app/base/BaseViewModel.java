package app.base;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;
import app.resource.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one value as a Resource and keeps it up to date: refresh(argument) loads it through the
 * fetcher (argument to Single), and updateValue changes it in place. A loaded value is written to
 * the cache, and the cache's last value is shown until the first load ends. While loading or after
 * an error, the last known data stays in the resource.
 *
 * Subclasses may turn the stream of refresh arguments into their own queries (loadResults) and
 * hand them to wrapResults, which runs the fetcher for each successful query.
 *
 * @param <A> the refresh argument (Unit when there is none)
 * @param <T> the value
 */
public abstract class BaseViewModel<A, T> {
    private final Function1<A, Single<T>> fetcher;
    private final SnapshotCache<T> cache;
    private final PublishRelay<A> queries = PublishRelay.create();
    private final BehaviorRelay<Resource<T>> state = BehaviorRelay.createDefault(new Resource.EmptyResource<T>());
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public BaseViewModel(Function1 fetcher) {
        this(fetcher, SnapshotCache.FACTORY.create());
    }

    @SuppressWarnings("unchecked")
    public BaseViewModel(Function1 fetcher, SnapshotCache cache) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.fetcher = (Function1<A, Single<T>>) fetcher;
        this.cache = (SnapshotCache<T>) cache;
        disposables.add(this.cache.load()
                .subscribeOn(Schedulers.io())
                .subscribe(this::showCached, error -> { /* no cached value */ }));
        disposables.add(loadResults(queries).subscribe(resource -> accept((Resource<T>) resource)));
    }

    /** The value and its loading state; a new subscriber gets the current one at once. */
    public final Observable<Resource<T>> getData() {
        return state;
    }

    /** The current value. */
    public final Resource<T> getValue() {
        return state.getValue();
    }

    /** Loads the value again for this argument. */
    public final void refresh(A argument) {
        queries.accept(argument);
    }

    /** Replaces the value by what mapper makes of the current one (and stores a loaded value). */
    @SuppressWarnings("unchecked")
    public final void updateValue(Function1 mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Resource<T> updated = (Resource<T>) mapper.invoke(getValue());
        store(updated);
        state.accept(updated);
    }

    /** The resources the refresh arguments lead to; by default each argument is fetched. */
    @SuppressWarnings("unchecked")
    protected Observable loadResults(Observable query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return wrapResults(query.map(argument -> new Resource.Success<>(argument)));
    }

    /**
     * Runs the fetcher for each successful query (a newer query drops a pending load) and passes
     * every other state through: Loading first, then the loaded value or the error.
     */
    @SuppressWarnings("unchecked")
    protected final Observable wrapResults(Observable queryResources) {
        Intrinsics.checkNotNullParameter(queryResources, "queryResources");
        return ((Observable<Resource<A>>) queryResources).switchMap(query -> {
            if (!(query instanceof Resource.Success)) {
                return Observable.just((Resource<T>) (Resource) query);
            }
            A argument = ((Resource.Success<A>) query).getData();
            return fetcher.invoke(argument)
                    .toObservable()
                    .map(value -> (Resource<T>) new Resource.Success<>(value))
                    .onErrorReturn(error -> new Resource.ErrorResource<T>(null, error))
                    .startWith(new Resource.LoadingResource<T>(null));
        });
    }

    private synchronized void showCached(CacheSnapshot<T> snapshot) {
        Resource<T> current = getValue();
        // A value loaded meanwhile wins over the cached one.
        if (!(current instanceof Resource.Success)) {
            state.accept(new Resource.Success<>(snapshot.getData()));
        }
    }

    private synchronized void accept(Resource<T> resource) {
        T lastData = getValue().getData();
        Resource<T> merged = resource;
        if (resource.getData() == null && lastData != null) {
            if (resource instanceof Resource.LoadingResource) {
                merged = new Resource.LoadingResource<>(lastData);
            } else if (resource instanceof Resource.ErrorResource) {
                merged = new Resource.ErrorResource<>(lastData, ((Resource.ErrorResource<T>) resource).getError());
            }
        }
        store(merged);
        state.accept(merged);
    }

    private void store(Resource<T> resource) {
        if (resource instanceof Resource.Success) {
            cache.save(((Resource.Success<T>) resource).getData());
        } else if (resource instanceof Resource.EmptyResource) {
            cache.clear();
        }
    }
}
