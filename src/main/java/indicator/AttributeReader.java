/*
 * Reads an indicator's XML attributes into a shared IndicatorSettings object, filling defaults and
 * clamping out-of-range values. readAttributes obtains one TypedArray and passes it to four
 * readers in a fixed order: pager settings, colors, animation settings, then sizes. That order
 * matters because readSizes checks the animation type already stored by readAnimationSettings to
 * decide whether the stroke is kept. Integer enum attributes are mapped by position through
 * toAnimationType and toVisibility.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.animation.AnimationType;
import app.indicator.IndicatorSettings;
import app.indicator.Orientation;
import app.indicator.Visibility;
import app.layout.DensityUtils;
import app.res.IndicatorStyleable;

public class AttributeReader {
    private IndicatorSettings settings;

    public AttributeReader(IndicatorSettings indicatorSettings) {
        this.settings = indicatorSettings;
    }

    /**
     * Maps attribute index 0 to NONE, 1 to COLOR, 2 to SCALE and so on up to 9 for SCALE_DOWN; any
     * other value, such as 12, falls through to NONE.
     */
    private AnimationType toAnimationType(int index) {
        return index != 0 ? index != 1 ? index != 2 ? index != 3 ? index != 4 ? index != 5 ? index != 6 ? index != 7 ? index != 8 ? index != 9 ? AnimationType.NONE : AnimationType.SCALE_DOWN : AnimationType.SWAP : AnimationType.DROP : AnimationType.THIN_WORM : AnimationType.FILL : AnimationType.SLIDE : AnimationType.WORM : AnimationType.SCALE : AnimationType.COLOR : AnimationType.NONE;
    }

    /**
     * 0 maps to On and 1 to Off; 2 and every other value, including negatives, map to Auto.
     */
    private Visibility toVisibility(int index) {
        if (index != 0) {
            if (index != 1) {
                return index != 2 ? Visibility.Auto : Visibility.Auto;
            }
            return Visibility.Off;
        }
        return Visibility.On;
    }

    private void readAnimationSettings(TypedArray typedArray) {
        boolean interactiveAnimation = typedArray.getBoolean(IndicatorStyleable.INTERACTIVE_ANIMATION, false);
        // Duration defaults to 350 ms, and a negative value such as -50 becomes 0.
        long animationDuration = typedArray.getInt(IndicatorStyleable.ANIMATION_DURATION, 350);
        if (animationDuration < 0) {
            animationDuration = 0;
        }
        int animationTypeIndex = typedArray.getInt(IndicatorStyleable.ANIMATION_TYPE, AnimationType.NONE.ordinal());
        int visibilityIndex = typedArray.getInt(IndicatorStyleable.VISIBILITY, Visibility.Off.ordinal());
        boolean fadeOnIdle = typedArray.getBoolean(IndicatorStyleable.FADE_ON_IDLE, false);
        long idleDuration = typedArray.getInt(IndicatorStyleable.IDLE_DURATION, 3000);
        this.settings.setAnimationDuration(animationDuration);
        this.settings.setInteractiveAnimation(interactiveAnimation);
        this.settings.setAnimationType(toAnimationType(animationTypeIndex));
        this.settings.setVisibility(toVisibility(visibilityIndex));
        this.settings.setFadeOnIdle(fadeOnIdle);
        this.settings.setIdleDuration(idleDuration);
    }

    private void readColors(TypedArray typedArray) {
        // Defaults are a semi-transparent white for unselected items and an opaque white for the
        // selected one.
        int parseColor = Color.parseColor("#33ffffff");
        int parseColor2 = Color.parseColor("#ffffff");
        this.settings.setUnselectedColor(typedArray.getColor(IndicatorStyleable.UNSELECTED_COLOR, parseColor));
        this.settings.setSelectedColor(typedArray.getColor(IndicatorStyleable.SELECTED_COLOR, parseColor2));
    }

    private void readPagerSettings(TypedArray typedArray) {
        // -1 is stored when no pager is referenced.
        int resourceId = typedArray.getResourceId(IndicatorStyleable.VIEW_PAGER, -1);
        boolean dynamicCount = typedArray.getBoolean(IndicatorStyleable.DYNAMIC_COUNT, true);
        boolean autoVisibility = typedArray.getBoolean(IndicatorStyleable.AUTO_VISIBILITY, false);
        int count = typedArray.getInt(IndicatorStyleable.COUNT, -1);
        // A missing count reads as -1 and falls back to 3 items; an explicit 0 is kept.
        if (count == -1) {
            count = 3;
        }
        int position = typedArray.getInt(IndicatorStyleable.SELECT, 0);
        // The preselected position is kept within 0 and count - 1
        if (position < 0) {
            position = 0;
        } else if (count > 0) {
            // Example: count 3 and select 5 gives 2; with count 0 only the negative check applies,
            // so a positive position stays as read.
            int lastPosition = count - 1;
            if (position > lastPosition) {
                position = lastPosition;
            }
        }
        this.settings.setViewPagerId(resourceId);
        this.settings.setDynamicCount(dynamicCount);
        this.settings.setAutoVisibility(autoVisibility);
        this.settings.setCount(count);
        this.settings.setSelectedPosition(position);
        // All three positions start equal, so drawItem treats only this one item as selected at
        // first.
        this.settings.setSelectingPosition(position);
        this.settings.setLastSelectedPosition(position);
    }

    private void readSizes(TypedArray typedArray) {
        // Any nonzero orientation value means VERTICAL; only 0 gives HORIZONTAL.
        Orientation orientation = typedArray.getInt(IndicatorStyleable.ORIENTATION, Orientation.HORIZONTAL.ordinal()) != 0 ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        // Dimensions come back in pixels and are truncated to int; radius defaults to 6 dp and
        // padding to 8 dp, each floored at 0.
        int radius = (int) typedArray.getDimension(IndicatorStyleable.RADIUS, DensityUtils.dpToPx(6));
        if (radius < 0) {
            radius = 0;
        }
        int padding = (int) typedArray.getDimension(IndicatorStyleable.PADDING, DensityUtils.dpToPx(8));
        if (padding < 0) {
            padding = 0;
        }
        // Scale factor is clamped to 0.3 through 1.0, so 0.1 becomes 0.3 and 1.5 becomes 1.0.
        float scaleFactor = typedArray.getFloat(IndicatorStyleable.SCALE_FACTOR, 0.7f);
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1.0f) {
            scaleFactor = 1.0f;
        }
        int stroke = (int) typedArray.getDimension(IndicatorStyleable.STROKE_WIDTH, DensityUtils.dpToPx(1));
        // Stroke never exceeds the radius: radius 6 px with stroke 10 px gives a stroke of 6 px.
        if (stroke > radius) {
            stroke = radius;
        }
        // Only FILL keeps the stroke; every other animation type stores 0.
        int fillStroke = this.settings.getAnimationType() == AnimationType.FILL ? stroke : 0;
        this.settings.setRadius(radius);
        this.settings.setOrientation(orientation);
        this.settings.setPadding(padding);
        this.settings.setScaleFactor(scaleFactor);
        this.settings.setStroke(fillStroke);
    }

    public void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, IndicatorStyleable.ATTRS, 0, 0);
        readPagerSettings(obtainStyledAttributes);
        readColors(obtainStyledAttributes);
        readAnimationSettings(obtainStyledAttributes);
        readSizes(obtainStyledAttributes);
        // Recycling after the last reader returns the TypedArray to the framework, so it must not
        // be read afterwards.
        obtainStyledAttributes.recycle();
    }
}
