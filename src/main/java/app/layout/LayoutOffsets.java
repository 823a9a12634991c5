package app.layout;

import android.util.Pair;

import app.animation.AnimationType;
import app.indicator.IndicatorSettings;
import app.indicator.Orientation;

/**
 * <p>Calculates indicator positions based on size and animation</p>
 */

public abstract class LayoutOffsets {
    /**
     *
     * @param indicatorSettings settings object to determine orientation
     * @param index required index of the child to offset position of
     * @return the x offset of the required child when horizontal, else its y offset
     */
    public static int getOffset(IndicatorSettings indicatorSettings, int index) {
        // Null settings give 0 and never throw.
        if (indicatorSettings == null) {
            return 0;
        }

        if (indicatorSettings.getOrientation() == Orientation.HORIZONTAL) {
            return getHorizontalOffset(indicatorSettings, index);
        } else {
            return getVerticalOffset(indicatorSettings, index);
        }
    }

    /**
     * iterates through the children until we reach the required child index and returns its offset
     *
     * @param indicatorSettings settings object
     * @param index required index of the child
     * @return the offset of the required child along the orientation axis
     */
    private static int computeOffsetAt(IndicatorSettings indicatorSettings, int index) {
        int count = indicatorSettings.getCount();

        int size = indicatorSettings.getSize();
        int padding = indicatorSettings.getPadding();
        int spacing = indicatorSettings.getSpacing();
        int offset = 0;

        // Worked example: size 10, padding 4, spacing 6 gives 12 for index 0 and 12+12+6+12 = 42
        // for index 1.
        for (int i = 0; i < count; i++) {
            /*
             * half of the padding goes on each side of an indicator.
             */
            int sizeWithPadding = size + (padding / 2);

            offset += sizeWithPadding;

            if (index == i) {
                return offset;
            }

            /*
             * spacing refers to the distance between the indicators.
             */
            offset += sizeWithPadding + spacing;
        }

        /*
         * with the drop animation the offset grows by twice the size
         */
        if (indicatorSettings.getAnimationType() == AnimationType.DROP) {
            offset += size * 2;
        }

        return offset;
    }

    /**
     * Returns the position a scroll is heading to together with the progress towards it,
     * kept between 0 and 1, and moves the selected position when needed
     */
    public static Pair getPositionWithOffset(IndicatorSettings indicatorSettings, int position, float positionOffset, boolean forwards) {
        int count = indicatorSettings.getCount();
        int selectedPosition = indicatorSettings.getCurrentPosition();

        /*
         * mirror the position when forwards is set, then keep it in range
         */
        if (forwards) {
            // Example: count 5, position 1 becomes 3.
            position = count - 1 - position;
        }

        // With count 0, a non-negative position ends at -1.
        if (position < 0) {
            position = 0;
        } else {
            int highestIndex = count - 1;
            if (position > highestIndex) {
                position = highestIndex;
            }
        }

        /*
         * select the position when it has moved past the current selection
         */
        boolean selecting = false;
        // Backwards, the selection stays unchanged only when position equals selectedPosition or
        // is one below it.
        if (position > selectedPosition) {
            selecting = true;
        } else if (forwards) {
            if (position - 1 < selectedPosition) {
                selecting = true;
            }
        } else {
            if (position + 1 < selectedPosition) {
                selecting = true;
            }
        }

        if (selecting) {
            // Side effect: this writes the new selection back into the settings.
            indicatorSettings.setCurrentPosition(position);
            selectedPosition = position;
        }

        /*
         * on the selected position with an offset, the progress is towards the neighbour
         */
        if (selectedPosition == position && positionOffset != 0) {
            if (forwards) {
                position--;
            } else {
                position++;
            }
        } else {
            /*
             * otherwise the progress is counted from the other side
             */
            positionOffset = 1 - positionOffset;
        }

        // Example: an input of -0.5 becomes 1.5 above and is limited to 1.
        if (positionOffset > 1) {
            positionOffset = 1;
        } else if (positionOffset < 0) {
            positionOffset = 0;
        }

        // The first value is always an Integer and the second a Float.
        return new Pair<>(position, positionOffset);
    }

    /**
     *
     * @param indicatorSettings settings object
     * @return the offset of the indicators across the orientation axis
     */
    private static int getItemSize(IndicatorSettings indicatorSettings) {
        int size = indicatorSettings.getSize();

        if (indicatorSettings.getAnimationType() == AnimationType.DROP) {
            // Example: size 10 with DROP gives 30.
            size *= 3;
        }

        return size;
    }

    public static int getHorizontalOffset(IndicatorSettings indicatorSettings, int index) {
        int offset = 0;

        if (indicatorSettings == null) {
            return offset;
        }

        // The axis along the orientation uses the per-index offset; the cross axis uses the item
        // size. offsetX is added in both cases.
        if (indicatorSettings.getOrientation() == Orientation.HORIZONTAL) {
            offset = computeOffsetAt(indicatorSettings, index);
        } else {
            offset = getItemSize(indicatorSettings);
        }

        offset += indicatorSettings.getOffsetX();
        return offset;
    }

    public static int getVerticalOffset(IndicatorSettings indicatorSettings, int index) {
        int offset = 0;

        if (indicatorSettings == null) {
            return offset;
        }

        // Mirror of getHorizontalOffset with the axes swapped. offsetY is added in both cases.
        if (indicatorSettings.getOrientation() == Orientation.HORIZONTAL) {
            offset = getItemSize(indicatorSettings);
        } else {
            offset = computeOffsetAt(indicatorSettings, index);
        }

        offset += indicatorSettings.getOffsetY();

        return offset;
    }
}
