/*
 * Emits Unit each time focus leaves a view, by adding a FocusLossListener on subscribe and
 * removing it on dispose; both steps are posted to the main thread.
 */
package app.phone.format;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class ViewFocusObservable extends Observable<Unit> {

    private final View view;

    public ViewFocusObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        final AtomicBoolean disposed = new AtomicBoolean(false);
        final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new FocusLossListener(view, () -> { // focus lost action
            // Removal is posted and runs later, so this flag drops focus losses reported after
            // disposal but before the listener is gone.
            if (!disposed.get()) {
                observer.onNext(Unit.INSTANCE);
            }
        });

        final Disposable disposable = Disposables.fromAction(() -> {
            disposed.set(true);
            runOnMainThread(new RemoveFocusListenerAction(view, focusChangeListener));
        });

        observer.onSubscribe(disposable);

        // If the observer disposed inside onSubscribe, the listener is never added.
        if (disposable.isDisposed()) {
            return;
        }

        runOnMainThread(() -> view.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener));
    }

    private void runOnMainThread(Runnable action) {
        Handler handler = view.getHandler();
        if (handler == null) {
            // A detached view has no handler, so the context's main looper is used; the action is
            // always posted, never run inline.
            handler = new Handler(view.getContext().getMainLooper());
        }
        handler.post(action);
    }
}
