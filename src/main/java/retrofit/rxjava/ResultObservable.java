/*
 * Converts a stream of Responses into a stream of Result values, so callers see failures as items
 * rather than errors. Every Response becomes Result.success. An upstream error becomes one
 * Result.error item followed by onComplete, so the source's onError never reaches downstream
 * directly.
 */
package retrofit.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

final class ResultObservable extends Observable {
    private final Observable source;

    ResultObservable(Observable observable) {
        this.source = observable;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        this.source.subscribe(new ResultObserver(observer));
    }

    private static class ResultObserver implements Observer {
        private final Observer downstream;

        ResultObserver(Observer observer) {
            this.downstream = observer;
        }

        public void onResponse(Response response) {
            this.downstream.onNext(Result.success(response));
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable result) {
            try {
                this.downstream.onNext(Result.error(result));
            } catch (Throwable inner1) {
                try {
                    this.downstream.onError(inner1);
                } catch (Throwable inner2) {
                    Exceptions.throwIfFatal(inner2);
                    RxJavaPlugins.onError(new CompositeException(inner1, inner2));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public void onNext(Object object) {
            this.onResponse((Response)object);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }
    }
}
