// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null, false);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new CompletedTask<>(null, e, false);
    }

    public static <TResult> Task<TResult> forCanceled() {
        return new CompletedTask<>(null, null, true);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;
        private final boolean canceled;

        CompletedTask(TResult result, Exception exception, boolean canceled) {
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return !canceled && exception == null;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public TResult getResult() {
            // A canceled task reaches this point with no exception and returns null; the real
            // getResult throws CancellationException instead.
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            // Listeners of this already complete task run at once on the caller's thread, before
            // the add method returns; the real task calls them later, on the main thread.
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
            if (canceled) {
                listener.onCanceled();
            }
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
