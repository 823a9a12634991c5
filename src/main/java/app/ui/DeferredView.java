/*
 * Inflates a ViewStub only when content first becomes visible, then toggles the inflated view
 * between VISIBLE and GONE.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import kotlin.jvm.functions.Function1;

public final class DeferredView {
    private final ViewStub stub;
    private final Function1<? super View, ?> bindFunction;
    private final Function1<Object, ?> afterInflate;

    private boolean inflated;
    @SuppressWarnings("NotNullFieldNotInitialized")
    private View view;

    public DeferredView(
            ViewStub stub,
            Function1<? super View, ?> bindFunction,
            Function1<Object, ?> afterInflate
    ) {
        this.stub = stub;
        this.bindFunction = bindFunction;
        this.afterInflate = afterInflate;
    }

    public final void setContentVisible(boolean visible) {
        // Inflation happens once. Its result is passed to bindFunction, and that result is passed
        // to afterInflate.
        if (visible && !inflated) {
            view = stub.inflate();

            inflated = true;
            afterInflate.invoke(bindFunction.invoke(view));
        }

        // Before the first visible request, hiding does nothing because there is no view yet.
        if (inflated) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
