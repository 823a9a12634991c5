/*
 * Builds a ClickObservable for the given view, producing Unit per click.
 */
package rxview;

import android.view.View;

import io.reactivex.Observable;

/* Package */ abstract class ViewClicksKt {

    public static final Observable clicks(View $this$clicks) {
        return new ClickObservable($this$clicks);
    }
}
