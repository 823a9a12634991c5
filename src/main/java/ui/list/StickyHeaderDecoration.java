/*
 * Draws a header above the first row of each group in a RecyclerView. The adapter must implement
 * ItemLookup, which gives each position's header value, and isHeaderStart decides where a group
 * begins. getItemOffsets reserves the header height above those rows. onDrawOver paints each
 * header into that space through the HeaderRenderer.
 */
package ui.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public interface HeaderRenderer {
        int getHeaderHeight(RecyclerView parent);

        void drawHeader(Canvas canvas, Rect rect, Object data, float alpha);
    }

    public interface ItemLookup {
        Object getHeaderItem(int pos);
    }

    private final Rect headerRect = new Rect();
    private final SparseIntArray headerOffsets = new SparseIntArray();
    private HeaderRenderer callbacks;
    private Object currentHeader;
    /**
     * Zero until the first getItemOffsets call measures it, then cached; a renderer that reports 0
     * is asked again on every call.
     */
    private int headerHeight;
    private Comparator comparator;

    /**
     * Nulls sort first, equal objects give 0, and anything else uses Comparable, so non-null
     * header values must be Comparable. Two nulls give -1, so consecutive null values each start a
     * new group.
     */
    public StickyHeaderDecoration(HeaderRenderer callbacks) {
        this(callbacks, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                if (o1.equals(o2)) {
                    return 0;
                }
                return ((Comparable) o1).compareTo(o2);
            }
        });
    }

    public StickyHeaderDecoration(HeaderRenderer callbacks, Comparator comparator) {
        this.callbacks = callbacks;
        this.comparator = comparator;
    }

    /**
     * Position 0 always starts a group. Any other row starts one unless its value compares equal
     * to currentHeader or to the previous position's value. Example: values A, A, B give starts at
     * positions 0 and 2. Negative positions throw.
     */
    private boolean isHeaderStart(ItemLookup lookup, int position) {

        if (position < 0) {
            throw new IllegalArgumentException("Position < 0");
        }
        if (position == 0) {
            return true;
        }

        boolean result = true;

        Object item = lookup.getHeaderItem(position);
        int a = comparator.compare(item, currentHeader);
        if (a == 0) {
            result = false;
        } else {
            Object prev = lookup.getHeaderItem(position - 1);
            int b = comparator.compare(item, prev);
            if (b == 0) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // A row without an adapter position (being removed) gets no header, as in onDrawOver.
        if (pos == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int layoutPos = parent.getLayoutManager().getPosition(view);
        headerOffsets.put(pos, layoutPos);

        if (headerHeight == 0) {
            headerHeight = callbacks.getHeaderHeight(parent);
        }

        // The adapter is cast to ItemLookup, so an adapter without it fails with
        // ClassCastException.
        if (isHeaderStart((ItemLookup) parent.getAdapter(), pos)) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int count = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);

            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isHeaderStart((ItemLookup) parent.getAdapter(), adapterPos)) {
                Object data = ((ItemLookup) parent.getAdapter()).getHeaderItem(adapterPos);
                int layoutPos2 = headerOffsets.get(adapterPos);
                int translationY = child.getTop();
                int saveCount = c.save();
                c.translate(parent.getLeft(), translationY - headerHeight);
                headerRect.set(0, 0, parent.getWidth(), headerHeight);
                c.clipRect(headerRect);
                callbacks.drawHeader(c, headerRect, data, child.getAlpha());
                c.restoreToCount(saveCount);
            }
        }

    }
}
