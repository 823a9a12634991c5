/*
 * Emits the view's focus state as a Boolean. getInitialValue supplies view.hasFocus() to the
 * InitialValueObservable base, and a FocusChangeDisposable installed as the view's focus listener
 * forwards each later change.
 */
package rxview;

import android.view.View;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/* Package */ final class FocusChangeObservable extends InitialValueObservable {

    private final View view;

    public FocusChangeObservable(View view) {
        super();
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer observer) {
        FocusChangeDisposable disposable = new FocusChangeDisposable(view, observer);
        observer.onSubscribe(disposable);
        // The view keeps one focus listener, so this replaces any earlier one, and onDispose
        // resets it to null.
        view.setOnFocusChangeListener(disposable);
    }

    @Override
    protected Boolean getInitialValue() {
        return view.hasFocus();
    }


    private static final class FocusChangeDisposable extends MainThreadDisposable implements View.OnFocusChangeListener {

        private final View view;
        private final Observer observer;

        public FocusChangeDisposable(View view, Observer observer) {
            super();
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            this.view.setOnFocusChangeListener(null);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Changes that arrive after disposal are dropped instead of forwarded.
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }
    }
}
