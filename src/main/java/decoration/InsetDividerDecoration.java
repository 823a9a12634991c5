package decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line of the given colour below every row but the last, inset from the start
 * and the end by the dp values given to setInsets.
 */
public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    private final Resources resources;
    private final Paint paint = new Paint();
    private float startInset;
    private float endInset;

    public InsetDividerDecoration(Resources resources, int color) {
        this.resources = resources;
        paint.setColor(color);
        paint.setStrokeWidth(1f);
    }

    /** Start and end insets, in dp. */
    public void setInsets(int startDp, int endDp) {
        startInset = dp(startDp);
        endInset = dp(endDp);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float left = parent.getPaddingLeft() + (rtl ? endInset : startInset);
        float right = parent.getWidth() - parent.getPaddingRight() - (rtl ? startInset : endInset);
        int count = parent.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom() + child.getTranslationY();
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
