// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): cancel callback.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
