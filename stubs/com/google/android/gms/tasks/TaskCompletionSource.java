// Stand-in for Play services tasks' TaskCompletionSource (com.google.android.gms:play-services-tasks):
// a task that completes later, when setResult or setException is called (from any thread). As with
// the real task, its listeners are called on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final PendingTask<TResult> task = new PendingTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * A null exception is accepted here and completes the task as a success with a null result,
     * whereas the real setException rejects null.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class PendingTask<TResult> extends Task<TResult> {
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult result, Exception exception) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                this.complete = true;
                this.result = result;
                this.exception = exception;
                toRun = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable listener : toRun) {
                mainThread.post(listener);
            }
        }

        /** Runs the listener on the main thread once the task is complete. */
        private void whenComplete(Runnable listener) {
            synchronized (this) {
                if (!complete) {
                    waiting.add(listener);
                    return;
                }
            }
            mainThread.post(listener);
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            whenComplete(() -> {
                if (isSuccessful()) {
                    listener.onSuccess(getResult());
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            whenComplete(() -> {
                Exception e = getException();
                if (e != null) {
                    listener.onFailure(e);
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
            // The listener is dropped without being kept or called, since this task never reports
            // cancellation; the real task registers it and calls it if the task is canceled.
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            whenComplete(() -> listener.onComplete(this));
            return this;
        }
    }
}
