/*
 * Emits Unit for each click on the wrapped view. It first hands a ClickDisposable to the observer
 * through onSubscribe, then installs it as the view's click listener.
 */
package rxview;

import android.view.View;

import threading.MainThreadGuard;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/* Package */ final class ClickObservable extends Observable {

    private final View view;

    public ClickObservable(View view) {
        super();
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        // When the main-thread guard returns false, no listener is installed and the method ends.
        if (!MainThreadGuard.requireMainThread(observer)) {
            return;
        }

        ClickDisposable disposable = new ClickDisposable(view, observer);
        observer.onSubscribe(disposable);
        // A view has one click listener, so this replaces any earlier one; onDispose later clears
        // it to null.
        view.setOnClickListener(disposable);
    }

    private static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer observer;

        public ClickDisposable(View view, Observer observer) {
            super();
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            this.view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }
    }
}
