// Stand-in for com.romandanylyk:pageindicatorview's com.rd.PageIndicatorView (not served here): one dot per page, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private static final int UNSELECTED_COLOR = Color.parseColor("#33000000");
    private static final int SELECTED_COLOR = Color.parseColor("#DE000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float padding;

    /** Three dots until told otherwise, as the library starts. */
    private int count = 3;
    private int selection;
    private boolean dynamicCount;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (dynamicCount) {
                takeCountFromPager();
            }
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches View: this stub reads no XML attributes of its own, while the
     * library takes count, radius, padding and colors from them, so the dots here are always 3dp
     * in radius with 8dp between them.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3f * density;
        padding = 8f * density;
    }

    /** Follows the pager: its page count, and its current page as the selection. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        unobserveAdapter();
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            observedAdapter = adapter;
            adapter.registerDataSetObserver(adapterObserver);
        }
        takeCountFromPager();
        setSelection(pager.getCurrentItem());
    }

    /** When true, the count follows changes of the pager's adapter. */
    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
        if (dynamicCount) {
            takeCountFromPager();
        }
    }

    public void setCount(int count) {
        int newCount = Math.max(0, count);
        if (this.count != newCount) {
            this.count = newCount;
            if (selection >= newCount) {
                selection = Math.max(0, newCount - 1);
            }
            requestLayout();
            invalidate();
        }
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        int newSelection = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        if (selection != newSelection) {
            selection = newSelection;
            invalidate();
        }
    }

    /** Selects the dot at the position without animating (the same as setSelection here). */
    public void setSelected(int position) {
        setSelection(position);
    }

    public int getSelection() {
        return selection;
    }

    private void takeCountFromPager() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
        }
    }

    private void unobserveAdapter() {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * padding)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, cy, radius, paint);
            x += 2 * radius + padding;
        }
    }
}
