/*
 * Computes the indicator's view size from IndicatorSettings and the parent's measure specs, stores
 * it back into the settings and returns it as a width, height Pair. The content size comes from
 * item count, radius, stroke and spacing, is swapped for vertical layouts and doubled across the
 * layout axis for DROP. It is then reconciled with each spec's mode.
 */
package indicator;

import android.util.Pair;
import android.view.View;

import app.animation.AnimationType;
import app.indicator.IndicatorSettings;
import app.indicator.Orientation;

public class Measurer {
    public Pair measure(IndicatorSettings indicatorSettings, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int count = indicatorSettings.getCount();
        int radius = indicatorSettings.getRadius();
        int stroke = indicatorSettings.getStroke();
        int padding = indicatorSettings.getPadding();
        int paddingLeft = indicatorSettings.getPaddingLeft();
        int paddingTop = indicatorSettings.getPaddingTop();
        int paddingRight = indicatorSettings.getPaddingRight();
        int paddingBottom = indicatorSettings.getPaddingBottom();
        int diameter = radius * 2;
        Orientation orientation = indicatorSettings.getOrientation();
        int measuredHeight = 0;
        int desiredWidth;
        int desiredHeight;
        // Example with count 3, radius 6, stroke 1, padding 8: circles 36, strokes 6, gaps 8 × 2 =
        // 16, so width 58 and height 13; vertical swaps these to 13 by 58.
        if (count != 0) {
            int circlesWidth = diameter * count;
            int strokesWidth = stroke * 2 * count;
            // The decrement turns count into the number of gaps between items.
            count--;
            desiredWidth = circlesWidth + strokesWidth + padding * count;
            desiredHeight = diameter + stroke;
            if (orientation != Orientation.HORIZONTAL) {
                int swap = desiredWidth;
                desiredWidth = desiredHeight;
                desiredHeight = swap;
            }
        } else {
            desiredHeight = 0;
            desiredWidth = 0;
        }
        // DROP doubles the size across the layout axis, so a horizontal height of 13 becomes 26.
        if (indicatorSettings.getAnimationType() == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                desiredHeight *= 2;
            } else {
                desiredWidth *= 2;
            }
        }
        int horizontalPadding = paddingLeft + paddingRight;
        int verticalPadding = paddingTop + paddingBottom;
        int totalWidth = desiredWidth + horizontalPadding;
        int totalHeight = desiredHeight + verticalPadding;
        // 1073741824 is MeasureSpec.EXACTLY, Integer.MIN_VALUE is MeasureSpec.AT_MOST
        if (widthMode != 1073741824) {
            // AT_MOST keeps the smaller of content and offered size; any other non-exact mode
            // takes the content size.
            if (widthMode == Integer.MIN_VALUE) {
                widthSize = Math.min(totalWidth, widthSize);
            } else {
                widthSize = totalWidth;
            }
        }
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                heightSize = Math.min(totalHeight, heightSize);
            } else {
                heightSize = totalHeight;
            }
        }
        // Negative results are stored as 0.
        if (widthSize < 0) {
            widthSize = 0;
        }
        if (heightSize >= 0) {
            measuredHeight = heightSize;
        }
        indicatorSettings.setWidth(widthSize);
        indicatorSettings.setHeight(measuredHeight);
        return new Pair(Integer.valueOf(widthSize), Integer.valueOf(measuredHeight));
    }
}
