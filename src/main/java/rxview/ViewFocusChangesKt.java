package rxview;

import android.view.View;

import com.jakewharton.rxbinding3.InitialValueObservable;

/* Package */ abstract class ViewFocusChangesKt {

    /**
     * Returns an InitialValueObservable rather than a plain Observable.
     */
    public static final InitialValueObservable focusChanges(View $this$focusChanges) {
        return new FocusChangeObservable($this$focusChanges);
    }
}
