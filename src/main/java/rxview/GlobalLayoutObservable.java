/*
 * Emits Unit each time the view's ViewTreeObserver reports a global layout. It checks the
 * main-thread guard, passes a GlobalLayoutDisposable to onSubscribe, then adds that disposable to
 * the tree observer as a listener.
 */
package rxview;

import android.view.View;
import android.view.ViewTreeObserver;

import threading.MainThreadGuard;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/* Package */ final class GlobalLayoutObservable extends Observable {

    private final View view;

    public GlobalLayoutObservable(View view) {
        super();
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // When the guard returns false, nothing is registered and no events flow.
        if (!MainThreadGuard.requireMainThread(observer)) {
            return;
        }

        GlobalLayoutDisposable disposable = new GlobalLayoutDisposable(view, observer);
        observer.onSubscribe(disposable);
        // Adding rather than setting leaves other global layout listeners on the tree in place;
        // onDispose removes only this one.
        view.getViewTreeObserver().addOnGlobalLayoutListener(disposable);
    }

    private static final class GlobalLayoutDisposable extends MainThreadDisposable
            implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View view;
        private final Observer observer;

        public GlobalLayoutDisposable(View view, Observer observer) {
            super();
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }
    }
}
