/*
 * Draws a vertical column of filled, anti-aliased circles spread over the drawable's bounds. The
 * dot diameter comes from display density, and the fill ratio sets how much height the dots cover.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public final class DotsDrawable extends Drawable {
    private final float dotSize;
    private final float fillRatio;
    private final Paint paint;

    public DotsDrawable(Resources resources) {
        Paint paint = new Paint();
        // The alpha component is set to 0xFF, which makes the color fully opaque.
        paint.setColor(ColorUtils.setAlphaComponent(0xbfbfc5, 0xFF));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;

        // The value 2.5 is scaled to pixels; at density 2 the diameter is 5px.
        dotSize = 2.5f * resources.getDisplayMetrics().density;
        fillRatio = 0.4f;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        // The diameter is capped at the bounds width, and nothing is drawn when the width is zero.
        float square = Math.min(dotSize, bounds.width());
        float radius = square / 2;

        if (square <= 0f) {
            return;
        }

        float centerX = bounds.exactCenterX();
        float centerY = bounds.top + radius;
        // Example with a 5px dot and a bounds height of 100: nDots is (int)(100 × 0.4 / 5) = 8,
        // fillerHeight is 100 − 40 = 60, and dotDistance is 60 / 7 ≈ 8.57. The first center is at
        // top + 2.5 and the last at top + 97.5, so the dots span the full height.
        int nDots = (int) (bounds.height() * fillRatio / square);
        float fillerHeight = ((float) bounds.height()) - square * nDots;
        float dotDistance = fillerHeight / (nDots - 1);

        for (int dot = 0; dot < nDots; dot++) {
            canvas.drawCircle(centerX, centerY, radius, this.paint);
            centerY += square + dotDistance;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Only the width is intrinsic; the height follows the bounds.
        return (int) dotSize;
    }


}
