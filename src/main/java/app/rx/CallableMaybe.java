/*
 * Runs a Function0 lazily, once per subscription, and reports the outcome to a MaybeObserver,
 * checking disposal before the call and again before delivering. It also implements Callable, so
 * call() runs the supplier directly and returns its raw result, null included.
 */
package app.rx;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

// Maybe that emits the supplier's result, or completes empty when the result is null.
public final class CallableMaybe extends Maybe implements Callable {
    public CallableMaybe(Function0 callable) {
        Intrinsics.checkNotNullParameter(callable, "callable");
        this.supplier = callable;
    }

    @Override
    protected void subscribeActual(MaybeObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A fresh Disposable per subscriber lets that observer cancel; it is handed over before
        // any work, so disposing inside onSubscribe skips the supplier entirely.
        Disposable disposable = Disposables.empty();
        Intrinsics.checkNotNullExpressionValue(disposable, "empty(...)");
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        Object result;
        try {
            result = this.supplier.invoke();
        } catch (Throwable throwable) {
            // Fatal errors such as VirtualMachineError are rethrown instead of reported; other
            // errors go to onError only while still subscribed.
            Exceptions.throwIfFatal(throwable);
            if (!disposable.isDisposed()) {
                observer.onError(throwable);
            }
            return;
        }
        // If disposed while the supplier ran, its result is dropped without any signal.
        if (disposable.isDisposed()) {
            return;
        }
        if (result == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(result);
        }
    }

    @Override
    public Object call() {
        return this.supplier.invoke();
    }

    private final Function0 supplier;
}
