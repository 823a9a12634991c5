package rxview;

import android.view.View;

import app.rx.deferred.DeferredObservable;

import io.reactivex.Observable;

public abstract class ViewEventsKt {

    /**
     * Each call wraps the view in a new observable, and listeners attach only on subscription.
     */
    public static final Observable clicks(View $this$clicks) {
        return ViewClicksKt.clicks($this$clicks);
    }

    /**
     * Unlike the others, this returns a DeferredObservable, whose createValue reads
     * view.hasFocus().
     */
    public static final DeferredObservable focusChanges(View $this$focusChanges) {
        return ViewFocusChangesKt.focusChanges($this$focusChanges);
    }

    public static final Observable layoutChanges(View $this$layoutChanges) {
        return ViewLayoutChangesKt.layoutChanges($this$layoutChanges);
    }

    public static final Observable globalLayouts(View $this$globalLayouts) {
        return ViewGlobalLayoutsKt.globalLayouts($this$globalLayouts);
    }
}
