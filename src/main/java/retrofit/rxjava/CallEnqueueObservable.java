/*
 * Wraps a retrofit2 Call as an Observable that runs it asynchronously with enqueue, emitting the
 * Response and then completing. Each subscription clones the call, since a retrofit Call can run
 * only once, so the Observable can be subscribed repeatedly. CallCallback is both the Disposable
 * handed to the observer and the Callback given to enqueue; disposing sets its volatile flag and
 * cancels the cloned call.
 */
package retrofit.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CallEnqueueObservable extends Observable {
    private final Call call;

    CallEnqueueObservable(Call call) {
        this.call = call;
    }

    @Override
    protected void subscribeActual(final Observer observer) {
        Call clonedCall = this.call.clone();
        CallCallback callback = new CallCallback(clonedCall, observer);
        // onSubscribe comes first so the observer may dispose at once; in that case the call is
        // never enqueued.
        observer.onSubscribe(callback);
        if (!callback.isDisposed()) {
            clonedCall.enqueue(callback);
        }
    }

    private static final class CallCallback implements Disposable, Callback {
        private final Call call;
        // Set once onComplete was delivered; later errors go to the global handler.
        boolean completed;
        private volatile boolean disposed;
        private final Observer observer;

        CallCallback(Call call, Observer observer) {
            this.completed = false;
            this.call = call;
            this.observer = observer;
        }

        @Override
        public void onFailure(Call call, Throwable throwable) {
            // A cancelled call means the subscriber disposed, so its failure is dropped instead of
            // reaching an observer that stopped listening.
            if (call.isCanceled()) {
                return;
            }
            try {
                this.observer.onError(throwable);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(new CompositeException(throwable, error));
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (this.disposed) {
                return;
            }
            try {
                this.observer.onNext(response);
                // Re-checked after onNext because the observer may dispose while handling the
                // response; completion is then skipped.
                if (!this.disposed) {
                    this.completed = true;
                    this.observer.onComplete();
                }
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                if (this.completed) {
                    RxJavaPlugins.onError(error);
                    return;
                }
                // An exception thrown by onNext goes to the observer unless it has disposed; if
                // onError itself throws, both errors go to RxJavaPlugins together.
                if (!this.disposed) {
                    try {
                        this.observer.onError(error);
                    } catch (Throwable secondError) {
                        Exceptions.throwIfFatal(secondError);
                        RxJavaPlugins.onError(new CompositeException(error, secondError));
                    }
                }
            }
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
