/*
 * Public entry points for view event streams, each delegating to a package-private helper that
 * builds the matching observable.
 */
package rxview;

import android.view.View;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observable;

public abstract class ViewEventsKt {

    /**
     * Delegates to ViewClicksKt, which wraps the view in a ClickObservable.
     */
    public static final Observable clicks(View $this$clicks) {
        return ViewClicksKt.clicks($this$clicks);
    }

    /**
     * Unlike the others, this returns an InitialValueObservable, whose getInitialValue reads
     * view.hasFocus().
     */
    public static final InitialValueObservable<Boolean> focusChanges(View $this$focusChanges) {
        return ViewFocusChangesKt.focusChanges($this$focusChanges);
    }

    /**
     * Emits Unit per layout change of the view.
     */
    public static final Observable layoutChanges(View $this$layoutChanges) {
        return ViewLayoutChangesKt.layoutChanges($this$layoutChanges);
    }

    /**
     * Emits Unit per global layout of the view's tree.
     */
    public static final Observable globalLayouts(View $this$globalLayouts) {
        return ViewGlobalLayoutsKt.globalLayouts($this$globalLayouts);
    }
}
