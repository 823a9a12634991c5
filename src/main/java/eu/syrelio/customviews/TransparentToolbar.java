package eu.syrelio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar drawn over the map. While touch-through is allowed, touches on its empty area are not
 * consumed, so they reach the map underneath; its child views still receive their touches.
 */
public class TransparentToolbar extends Toolbar {

    private boolean allowTouchThrough;

    public TransparentToolbar(Context context) {
        super(context);
    }

    public TransparentToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean getAllowTouchThrough() {
        return this.allowTouchThrough;
    }

    public final void setAllowTouchThrough(boolean allowTouchThrough) {
        this.allowTouchThrough = allowTouchThrough;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.allowTouchThrough) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
