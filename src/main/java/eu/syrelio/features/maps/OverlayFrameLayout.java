/*
 * FrameLayout that paints a translucent overlay over its full size. The overlay is split at the
 * bottom system inset into an upper area in the background colour and a bottom strip in the
 * foreground colour. The alpha and the upper colour can be set, and each change triggers a redraw.
 * fitSystemWindows records the insets that decide where the split line falls.
 */
package eu.syrelio.features.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import eu.syrelio.R;

import app.map.model.Insets;

import org.jetbrains.annotations.Nullable;

public final class OverlayFrameLayout extends FrameLayout {

    /**
     * This starts at 0, so the overlay is invisible until setBackgroundAlpha is called.
     */
    private float backgroundAlpha;
    private int colorBackground;
    private int colorForeground;
    private Insets insets;
    private final Paint paint;

    public OverlayFrameLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // FrameLayout skips onDraw by default; this turns drawing on so the overlay rectangles are
        // painted.
        setWillNotDraw(false);
        this.insets = Insets.Companion.getEMPTY();
        this.colorBackground = context.getColor(R.color.default_background);
        this.colorForeground = context.getColor(R.color.default_background);
        this.paint = new Paint();
    }

    // Remembers the system window insets so the bottom inset area can be painted separately.
    @Override // android.view.View
    protected boolean fitSystemWindows(Rect rect) {
        // A null rect resets the insets to empty, which gives the bottom strip zero height.
        this.insets = rect != null ? new Insets(rect.left, rect.top, rect.right, rect.bottom, null) : Insets.Companion.getEMPTY();
        return super.fitSystemWindows(rect);
    }

    public final float getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    public final int getColorBackground() {
        return this.colorBackground;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 1000, a bottom inset of 48 and an alpha of 0.5 give an upper
        // rectangle over 0..952 and a strip over 952..1000, both drawn at alpha 127.
        int bottom = this.insets.getBottom();
        float height = getHeight() - bottom;
        // setColor also overwrites the paint's alpha with the colour's own alpha, so setAlpha has
        // to come after each setColor.
        this.paint.setColor(this.colorBackground);
        this.paint.setAlpha((int) (this.backgroundAlpha * 255));
        canvas.drawRect(0.0f, 0.0f, getWidth(), height, this.paint);
        this.paint.setColor(this.colorForeground);
        this.paint.setAlpha((int) (this.backgroundAlpha * 255));
        canvas.drawRect(0.0f, height, getWidth(), getHeight(), this.paint);
    }

    public final void setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        invalidate();
    }

    /**
     * Only the upper colour can be changed here; the strip colour keeps the value set in the
     * constructor.
     */
    public final void setColorBackground(int color) {
        this.colorBackground = color;
        invalidate();
    }
}
