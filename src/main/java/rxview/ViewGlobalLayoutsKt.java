/*
 * Wraps the given view in a GlobalLayoutObservable, giving Unit for each global layout it reports.
 */
package rxview;

import android.view.View;

import io.reactivex.Observable;

/* Package */ abstract class ViewGlobalLayoutsKt {

    public static final Observable globalLayouts(View $this$globalLayouts) {
        return new GlobalLayoutObservable($this$globalLayouts);
    }
}
