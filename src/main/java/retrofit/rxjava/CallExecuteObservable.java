/*
 * Blocking counterpart of CallEnqueueObservable: each subscription clones the Call and runs
 * execute on the subscribing thread, which waits until the Response arrives, then emits it and
 * completes. CallDisposable lets the observer cancel the cloned call, which also interrupts a
 * pending execute.
 */
package retrofit.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteObservable extends Observable {
    private final Call call;

    CallExecuteObservable(Call call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        Call clonedCall = this.call.clone();
        CallDisposable disposable = new CallDisposable(clonedCall);
        observer.onSubscribe(disposable);
        // If the observer disposed inside onSubscribe, the request is never executed.
        if (disposable.isDisposed()) {
            return;
        }
        boolean terminated = false;
        try {
            Response response = clonedCall.execute();
            // Disposal is checked before each signal because cancellation can come from another
            // thread while execute blocks.
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // terminated means onComplete already ran and threw, so the error cannot be a second
            // terminal event downstream and goes to the global handler.
            if (terminated) {
                RxJavaPlugins.onError(error);
                return;
            }
            // Exceptions from execute, such as an IOException, reach the observer here unless it
            // has disposed.
            if (!disposable.isDisposed()) {
                try {
                    observer.onError(error);
                } catch (Throwable secondError) {
                    Exceptions.throwIfFatal(secondError);
                    RxJavaPlugins.onError(new CompositeException(error, secondError));
                }
            }
        }
    }

    private static final class CallDisposable implements Disposable {
        private final Call call;
        private volatile boolean disposed;

        CallDisposable(Call call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
