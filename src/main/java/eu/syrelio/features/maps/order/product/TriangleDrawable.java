/*
 * Drawable that fills its bounds with a base color and paints a right-angled triangle in the
 * top-right corner, in a shifted shade of that color. setBaseColor recomputes the paint, setBounds
 * rebuilds the path, and draw only uses these stored results.
 */
package eu.syrelio.features.maps.order.product;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TriangleDrawable extends Drawable {

    private final Paint paint;
    private int baseColor;
    private final float[] hsl;
    private final Path path;

    public TriangleDrawable() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        // -1 is the ARGB int 0xFFFFFFFF, opaque white; the paint keeps its default color until
        // setBaseColor is first called.
        this.baseColor = -1;
        this.hsl = new float[]{0.0f, 0.0f, 0.0f};
        this.path = new Path();
    }

    // Darkens light base colors and lightens dark ones for the triangle.
    private final void updatePaint() {
        double colorLuminance = ColorUtils.calculateLuminance(this.baseColor);
        ColorUtils.colorToHSL(this.baseColor, this.hsl);
        if (colorLuminance > 0.5d) {
            float[] hslValues = this.hsl;
            // Light example: lightness 0.8 becomes 0.68, and saturation drops by the same factor.
            hslValues[1] = hslValues[1] * 0.85f;
            hslValues[2] = hslValues[2] * 0.85f;
        } else {
            float[] hslValues = this.hsl;
            hslValues[1] = hslValues[1] * 1.15f;
            // Dark example: lightness 0.1 is first raised to 0.15 and then scaled to 0.1725, so
            // very dark bases still get a visible triangle.
            hslValues[2] = Math.max(0.15f, hslValues[2]) * 1.15f;
        }
        this.paint.setColor(ColorUtils.HSLToColor(this.hsl));
    }

    public final void setBaseColor(int color) {
        this.baseColor = color;
        updatePaint();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawColor(this.baseColor);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public int getOpacity() {
        // -1 equals PixelFormat.OPAQUE, which fits draw filling with the opaque-by-default base
        // color before the triangle.
        return -1;
    }

    @Override
    public void setAlpha(int alpha) {
        // no-op
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // no-op
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.path.rewind();
        this.path.moveTo(right, top);
        this.path.lineTo(right, bottom);
        // The third corner lies one bounds-height left of the right edge, so the two legs are
        // equal: bounds (0, 0, 100, 40) give corners (100,0), (100,40) and (60,0).
        this.path.lineTo((right - bottom) + top, top);
        this.path.close();
    }
}
