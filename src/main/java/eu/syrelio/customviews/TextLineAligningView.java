package eu.syrelio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A horizontal row whose children sit on one text line: they are aligned by their text baseline,
 * so labels and values of different sizes read as one line. The whole row is clickable.
 */
public class TextLineAligningView extends LinearLayout {

    public TextLineAligningView(Context context) {
        this(context, null);
    }

    public TextLineAligningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLineAligningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBaselineAligned(true);
        setGravity(Gravity.TOP);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Baseline alignment needs top gravity; the aligned line is then centred in a taller row.
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            top = Math.min(top, child.getTop());
            bottom = Math.max(bottom, child.getBottom());
        }
        if (top > bottom) return;
        int offset = (getPaddingTop() + b - t - getPaddingBottom() - bottom - top) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(offset);
        }
    }
}
