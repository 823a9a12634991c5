/*
 * Wraps the given view in a LayoutChangeObservable, giving Unit for each layout change it reports.
 */
package rxview;

import android.view.View;

import io.reactivex.Observable;

/* Package */ abstract class ViewLayoutChangesKt {

    public static final Observable layoutChanges(View $this$layoutChanges) {
        return new LayoutChangeObservable($this$layoutChanges);
    }
}
