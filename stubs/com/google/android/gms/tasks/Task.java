// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): the result of an
// operation of a Play services stand-in. Most stand-ins answer at once (Tasks): such a task is
// complete and its listeners are called when they are added; one that answers later
// (TaskCompletionSource) calls them on the main thread when it completes.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(OnCanceledListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
