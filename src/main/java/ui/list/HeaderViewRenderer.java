/*
 * Renders headers from one reusable view binding. getHeaderHeight measures the root at the list's
 * exact width with unbounded height. drawHeader binds a row's data through the subclass's
 * bindHeader, lays the view out into the target rect and draws it onto the canvas. Because the
 * same view serves every header, each draw rebinds it first.
 */
package ui.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.RootViewBinding;

public abstract class HeaderViewRenderer implements StickyHeaderDecoration.HeaderRenderer {

    private final RootViewBinding headerHolder;

    public HeaderViewRenderer(RootViewBinding header) {
        this.headerHolder = header;
    }

    @Override
    public final int getHeaderHeight(RecyclerView parent) {
        final View header = headerHolder.getRoot();
        // The layout params width is set as well, so the measured height reflects wrapping at the
        // list width; the root must already have layout params.
        header.getLayoutParams().width = parent.getMeasuredWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        return header.getMeasuredHeight();
    }

    @Override
    public void drawHeader(Canvas c, Rect rect, Object data, float alpha) {
        final View header = headerHolder.getRoot();
        header.setAlpha(alpha);
        bindHeader(headerHolder, data);
        // re-layout the header
        while (header.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY);
            header.measure(widthSpec, heightSpec);
            header.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        // The view draws from its own origin, so the canvas is shifted to the rect's corner, then
        // restored so the shift doesn't affect later drawing.
        final int saveCount = c.save();
        c.translate(rect.left, rect.top);
        header.draw(c);
        c.restoreToCount(saveCount);
    }

    protected abstract void bindHeader(RootViewBinding header, Object data);

}
