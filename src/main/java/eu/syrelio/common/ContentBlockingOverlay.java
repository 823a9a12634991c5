/*
 * A plain view that swallows touches while blocking and shows or hides itself through ViewAnimator
 * in a posted runnable. The visible field records the last state actually applied, not the last
 * one requested. setVisible cancels any queued change before it decides, so only the latest
 * request can run.
 */
package eu.syrelio.common;

import app.maps.ViewAnimator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ContentBlockingOverlay extends View {
    private boolean visible = true;
    private boolean blocking = true;
    private Runnable pendingVisibilityAction = ContentBlockingOverlay::doNothing;

    public ContentBlockingOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private static void doNothing() {
    }

    private Runnable visibilityAction(boolean visible) {
        return () -> {
            ViewAnimator.instance.showOrHideView(this, visible);
            // Recorded only when the posted action runs, not when it is requested.
            this.visible = visible;
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Seeds the tracked state from the inflated visibility, so the first setVisible compares
        // against what is really on screen.
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return blocking || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return !blocking && super.performClick();
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public void setVisible(boolean visible) {
        removeCallbacks(pendingVisibilityAction);
        // A request that matches the last applied state only cancels the queue. For example, a
        // queued hide followed by setVisible(true) leaves the view shown and posts nothing.
        if (visible == this.visible) return;
        post(pendingVisibilityAction = visibilityAction(visible));
    }
}
