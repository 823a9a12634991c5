// Stand-in for androidx.room.RxRoom (artifact androidx.room:room-rxjava2, which the registry does not serve):
// the two factories that the hand-written DAOs in app/dao call, on Room's own InvalidationTracker.
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

    private RxRoom() {
    }

    /** Runs the query now and again each time one of the tables changes. */
    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
            String[] tableNames, Callable<T> callable) {
        Observable<Object> changes = Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(tableNames);
        });
        return changes.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(ignored -> {
                    T value = inTransaction ? database.runInTransaction(callable) : callable.call();
                    return value == null ? Observable.<T>empty() : Observable.just(value);
                });
    }

    /** Runs the query once; a null result is an error, as an empty result set is. */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(() -> {
            T value = callable.call();
            if (value == null) {
                throw new EmptyResultSetException("Query returned empty result set");
            }
            return value;
        });
    }
}
