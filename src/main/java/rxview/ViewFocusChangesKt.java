package rxview;

import android.view.View;

import app.rx.deferred.DeferredObservable;

/* Package */ abstract class ViewFocusChangesKt {

    /**
     * Returns a DeferredObservable rather than a plain Observable.
     */
    public static final DeferredObservable focusChanges(View $this$focusChanges) {
        return new FocusChangeObservable($this$focusChanges);
    }
}
