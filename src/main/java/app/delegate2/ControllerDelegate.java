/*
 * Thin wrapper that owns a PageIndicatorDrawer built from indicator settings and an animation
 * listener, and forwards stop, close and progress calls to it.
 */
package app.delegate2;

import app.callback.AnimationProvider;
import app.callback.PageIndicatorDrawer;

import app.indicator.IndicatorSettings;

public class ControllerDelegate {

    private PageIndicatorDrawer delegate;

    public ControllerDelegate(IndicatorSettings indicatorSettings, AnimationProvider.AnimationListener listener) {
        delegate = new PageIndicatorDrawer(indicatorSettings,listener);
    }

    /**
     * close finishes and then resets the drawer, while stop only finishes it and leaves its state
     * as it is.
     */
    public void close() {
        if (delegate != null) {
            delegate.finish();
            delegate.reset();
        }
    }

    public void stop() {
        if (delegate != null) {
            delegate.finish();
        }
    }

    /**
     * The value is passed on unchanged as the drawer's progress; no range is enforced here.
     */
    public void setVolume(float volume) {
        if (delegate != null) {
            delegate.setProgress(volume);
        }
    }
}
