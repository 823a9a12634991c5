package eu.syrelio.features.login.tdmigration.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import listeners.SliderEndCallback;

/**
 * A ViewPager that moves on to the next page by itself every interval while auto-scroll is
 * started. With cycle on, the page after the last is the first. A touch can stop auto-scroll.
 * The slider-end listener is told each time the last page becomes the current one.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = this::scrollOnce;
    private long interval = DEFAULT_INTERVAL;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private SliderEndCallback onSliderEndListener;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerAdapter adapter = getAdapter();
                if (adapter != null && position == adapter.getCount() - 1 && onSliderEndListener != null) {
                    onSliderEndListener.onSliderEnd();
                }
            }
        });
    }

    /** Starts moving on by itself, the first move one interval from now. */
    public void startAutoScroll() {
        autoScroll = true;
        stoppedByTouch = false;
        schedule();
    }

    /** Stops moving on by itself. */
    public void stopAutoScroll() {
        autoScroll = false;
        stoppedByTouch = false;
        handler.removeCallbacks(scrollStep);
    }

    public boolean isAutoScrolling() {
        return autoScroll;
    }

    public long getInterval() {
        return interval;
    }

    /** Milliseconds between two automatic moves. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    public boolean isCycle() {
        return cycle;
    }

    /** Whether the page after the last is the first; without cycle, auto-scroll stops at the last page. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    /** Whether a touch stops auto-scroll (it starts again when the finger is lifted). */
    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setOnSliderEndListener(SliderEndCallback listener) {
        this.onSliderEndListener = listener;
    }

    private void schedule() {
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, interval);
    }

    private void scrollOnce() {
        if (!autoScroll) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int next = getCurrentItem() + 1;
            if (next >= count) {
                if (!cycle) {
                    autoScroll = false;
                    return;
                }
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
        }
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                autoScroll = false;
                handler.removeCallbacks(scrollStep);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
