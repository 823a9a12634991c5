/*
 * A frame layout that, while its blocking flag is set, consumes every touch before any child sees
 * it and refuses clicks. Clearing the flag through setBlocking restores normal FrameLayout
 * handling. Blocking starts enabled.
 */
package eu.syrelio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This view blocks all user touches while blocking is enabled.
 */
public final class ContentBlockingFrameLayout extends FrameLayout {
    private boolean blocking = true;
    private Runnable blankAction = ContentBlockingFrameLayout::doNothing;

    public ContentBlockingFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private static void doNothing() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the whole gesture away from the children, so nothing inside reacts
        // while blocking.
        return blocking || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return blocking || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // While blocking, this reports no click and skips the click listener.
        return !blocking && super.performClick();
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
