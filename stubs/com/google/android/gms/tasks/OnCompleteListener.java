// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): completion
// callback, called whatever the outcome.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
