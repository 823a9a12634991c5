/*
 * Runnable that detaches one focus listener from its view, for posting to a handler.
 */
package app.phone.format;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Unregisters a global focus change listener from the view's tree observer.
 */
final class RemoveFocusListenerAction implements Runnable {

    private final View view;
    private final ViewTreeObserver.OnGlobalFocusChangeListener listener;

    RemoveFocusListenerAction(View view, ViewTreeObserver.OnGlobalFocusChangeListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The observer is fetched when this runs, not at construction, so removal targets whatever
        // observer the view has then.
        view.getViewTreeObserver().removeOnGlobalFocusChangeListener(listener);
    }
}
