/*
 * Emits Unit whenever the view reports a layout change. Once the main-thread guard passes and the
 * observer has received the disposable, it adds a LayoutChangeDisposable as one of the view's
 * layout change listeners.
 */
package rxview;

import android.view.View;

import threading.MainThreadGuard;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/* Package */ final class LayoutChangeObservable extends Observable {

    private final View view;

    public LayoutChangeObservable(View view) {
        super();
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        if (!MainThreadGuard.requireMainThread(observer)) {
            return;
        }

        LayoutChangeDisposable disposable = new LayoutChangeDisposable(view, observer);
        observer.onSubscribe(disposable);
        // Added rather than set, so existing layout change listeners remain; onDispose removes
        // only this instance.
        view.addOnLayoutChangeListener(disposable);
    }

    private static final class LayoutChangeDisposable extends MainThreadDisposable implements View.OnLayoutChangeListener {

        private final View view;
        private final Observer observer;

        public LayoutChangeDisposable(View view, Observer observer) {
            super();
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }
    }
}
