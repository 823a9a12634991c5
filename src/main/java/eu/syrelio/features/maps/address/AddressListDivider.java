/*
 * Draws horizontal lines under the rows of a RecyclerView as an item decoration, and leaves them
 * out under section headers. The constructor converts the 1dp thickness and the 48dp left inset to
 * pixels once. onDraw walks the visible children in order and looks one child ahead to choose
 * between an inset line and a full-width one. drawDivider paints each line centred on the row's
 * bottom edge.
 */
package eu.syrelio.features.maps.address;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutIds;

public final class AddressListDivider extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint();
    private DisplayMetrics displayMetrics;
    private int dividerHeight;
    private int leftInset;
    private int rightInset;

    public AddressListDivider(@NonNull Resources resources, @ColorInt int dividerColor) {
        super();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The field must be set before the dpToPx calls below, because dpToPx reads the field, not
        // this local.
        this.displayMetrics = displayMetrics;
        // The cast truncates to whole pixels: at density 1.5, 1dp is 1.5 and becomes 1, so the
        // line reaches half a pixel above and below the row's bottom.
        this.dividerHeight = (int) dpToPx(1);
        this.leftInset = (int) dpToPx(48);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // Starts true when the first visible child is a section header or there is no child, so
        // that child gets no line of its own.
        boolean skipDivider = false;
        View view = parent.getChildAt(0);
        if (view != null) {
            if (parent.getChildViewHolder(view).getItemViewType() == LayoutIds.sectionHeader) {
                skipDivider = true;
            }
        } else {
            skipDivider = true;
        }
        int i2 = 0;
        while (i2 < childCount) {
            View childAt = parent.getChildAt(i2 + 1);
            if (skipDivider) {
                skipDivider = false;
            } else {
                // When not skipped, the adapter's last item gets a full-width line and leaves
                // skipDivider false.
                if (isLastItem(view, parent, state)) {
                    drawDivider(c, view, 0);
                } else {
                    // A view followed by a header (or by nothing) gets a full-width divider, the header itself none
                    skipDivider = childAt != null ? parent.getChildViewHolder(childAt).getItemViewType() == LayoutIds.sectionHeader : true;
                    drawDivider(c, view, skipDivider ? 0 : this.leftInset);
                }
            }
            i2++;
            view = childAt;
        }
    }

    private void drawDivider(@NonNull Canvas canvas, @NonNull View view, int i) {
        // Translation offsets are added so lines follow rows while items animate; rightInset is
        // taken off the right edge.
        canvas.drawRect(view.getLeft() + view.getTranslationX() + i, (view.getBottom() + view.getTranslationY()) - (this.dividerHeight / 2.0f), (view.getRight() - this.rightInset) + view.getTranslationX(), view.getBottom() + view.getTranslationY() + (this.dividerHeight / 2.0f), this.dividerPaint);
    }

    private float dpToPx(float i) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by the display density.
        return TypedValue.applyDimension(1, i, this.displayMetrics);
    }

    private boolean isLastItem(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        return recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
