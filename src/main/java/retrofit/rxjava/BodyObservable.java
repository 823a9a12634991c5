/*
 * Turns a stream of retrofit2 Response objects into a stream of their bodies. BodyObserver wraps
 * the downstream observer: a successful response forwards response.body() through onNext, while an
 * unsuccessful one ends the stream with an HttpException. Once that error is sent, the observer is
 * marked terminated so the source's own terminal event is not passed on.
 */
package retrofit.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

import retrofit2.adapter.rxjava2.HttpException;

final class BodyObservable extends Observable {
    private final Observable source;

    BodyObservable(Observable observable) {
        this.source = observable;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        this.source.subscribe(new BodyObserver(observer));
    }

    private static class BodyObserver implements Observer {
        private final Observer downstream;
        private boolean terminated;

        BodyObserver(Observer observer) {
            this.downstream = observer;
        }

        public void onResponse(Response response) {
            if (response.isSuccessful()) {
                this.downstream.onNext(response.body());
                return;
            }
            // Set before onError so a later onComplete from the source is swallowed and a later
            // onError goes to RxJavaPlugins, keeping downstream to a single terminal event.
            this.terminated = true;
            HttpException exception = new HttpException(response);
            try {
                this.downstream.onError(exception);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(exception, inner));
            }
        }

        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!this.terminated) {
                this.downstream.onError(throwable);
                return;
            }
            AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(throwable);
            RxJavaPlugins.onError(assertionError);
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
