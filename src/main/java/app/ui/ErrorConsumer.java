/*
 * RxJava error consumer that unwraps UndeliverableException. For the unwrapped cause,
 * NullPointerException, IllegalArgumentException and IllegalStateException go to the current
 * thread's uncaught exception handler. Any other cause is wrapped in an IllegalStateException and
 * recorded to Crashlytics. Errors that are not UndeliverableException go straight to the handler.
 */
package app.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer implements Consumer<Throwable> {
    private void handleUndeliverable(Throwable e) {
        if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
            dispatchToUncaughtHandler(e);
        } else if (e instanceof IllegalStateException) {
            dispatchToUncaughtHandler(e);
        } else {
            IllegalStateException illegalState = new IllegalStateException(
                "Undeliverable exception received, not sure what to do", e
            );
            FirebaseCrashlytics.getInstance().recordException(illegalState);
        }
    }

    private void dispatchToUncaughtHandler(Throwable e) {
        Thread thread = Thread.currentThread();
        var currentHandler = thread.getUncaughtExceptionHandler();
        // When no handler is returned, the error is dropped silently.
        if (currentHandler != null) {
            currentHandler.uncaughtException(thread, e);
        }
    }

    public void handleError(Throwable raw) {
        // Handle RxJava “UndeliverableException” proxy by delegating its cause.
        if (raw instanceof UndeliverableException) {
            var cause = raw.getCause();
            // A null cause throws here instead of reaching handleUndeliverable.
            Intrinsics.checkNotNull(cause);
            handleUndeliverable(cause);
        } else {
            // Pass it to the thread's uncaught exception handler.
            dispatchToUncaughtHandler(raw);
        }
    }


    @Override
    public void accept(Throwable throwable) {
        handleError(throwable);
    }
}
