/*
 * Resizes a drawable so its longer side matches a size in dp, converted to whole pixels through
 * the display metrics, and sets its bounds to the result. With scale-up on, or when the drawable
 * is larger than the target, the drawable itself is returned with scaled bounds. Otherwise a
 * smaller drawable keeps its intrinsic size inside an InsetDrawable whose bounds are a
 * target-sized square.
 */
package app.maps;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public abstract class DrawableScaler {
    /**
     * Mask bit 2 restores the default size of 24 dp, and bit 4 restores the default scaleUp of
     * false.
     */
    public static Drawable scaleDrawable$default(Drawable drawable, DisplayMetrics displayMetrics, float sizeDp, boolean scaleUp, int mask, Object unused) {
        if ((mask & 2) != 0) {
            sizeDp = 24.0f;
        }
        if ((mask & 4) != 0) {
            scaleUp = false;
        }
        return scaleDrawable(drawable, displayMetrics, sizeDp, scaleUp);
    }

    /**
     * Scales the drawable so its larger side fits the given size in dp. Without scaleUp it is never enlarged
     * but centered inside a square of that size instead.
     */
    public static final Drawable scaleDrawable(Drawable drawable, DisplayMetrics displayMetrics, float sizeDp, boolean scaleUp) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int largestSide = Math.max(intrinsicWidth, intrinsicHeight);
        int targetSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, displayMetrics);
        // Example: 24 dp at density 2.0 gives a targetSize of 48, so a 96x64 drawable gets a
        // scaleFactor of 0.5 and bounds of 48x32.
        float scaleFactor = (float) targetSize / largestSide;
        float appliedScale;
        if (scaleUp) {
            appliedScale = scaleFactor;
        } else {
            appliedScale = Math.min(1.0f, scaleFactor);
        }
        int scaledWidth = (int) (intrinsicWidth * appliedScale);
        int scaledHeight = (int) (intrinsicHeight * appliedScale);
        drawable.setBounds(new Rect(0, 0, scaledWidth, scaledHeight));
        if (scaleUp || scaleFactor <= 1.0f) {
            return drawable;
        }
        // Example: a 20x10 drawable with a targetSize of 48 gets a horizontal inset of 14 and a
        // vertical inset of 19; the integer halving drops an odd pixel.
        int insetVertical = (targetSize - scaledHeight) / 2;
        int insetHorizontal = (targetSize - scaledWidth) / 2;
        InsetDrawable insetDrawable = new InsetDrawable(drawable, insetHorizontal, insetVertical, insetHorizontal, insetVertical);
        insetDrawable.setBounds(new Rect(0, 0, targetSize, targetSize));
        return insetDrawable;
    }
}
