/*
 * Global focus listener that runs an action each time focus moves off one target view.
 */
package app.phone.format;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.functions.Action;

import java.util.Objects;

/**
 * Runs {@code onFocusLost} when the focus moves away from {@code targetView}.
 */
final class FocusLossListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private final View targetView;
    private final Action onFocusLost;

    public FocusLossListener(View targetView, Action onFocusLost) {
        this.targetView = targetView;
        this.onFocusLost = onFocusLost;
    }

    private boolean isFocusLost(View oldFocus, View newFocus) {
        // Focus going from targetView to another view or to null counts; moves between other
        // views, or onto targetView, do not.
        return Objects.equals(oldFocus, targetView) && !Objects.equals(newFocus, targetView);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (!this.isFocusLost(oldFocus, newFocus)) {
            return;
        }
        try {
            onFocusLost.run();
        } catch (Exception e) {
            // Action.run may throw checked exceptions, which this callback cannot declare, so they
            // are rethrown wrapped.
            throw new RuntimeException(e);
        }
    }
}
