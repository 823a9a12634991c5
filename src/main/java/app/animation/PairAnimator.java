/*
 * Animates two integers in opposite directions across the same span: one goes from coordinate to
 * reverseCoordinate while the other goes back. Both travel in a single ValueAnimator through two
 * named PropertyValuesHolders. applyUpdate reads both names each frame into one shared PairValue
 * and passes it to the listener. setCoordinates must install the holders before setProgress can
 * seek.
 */
package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.callback.AnimationProvider;
import app.values.PairValue;

public class PairAnimator extends AnimatorBase {

    /**
     * Last pair installed, starting at -1, so a first call with -1 and -1 changes nothing.
     */
    private int coordinate = -1;
    private int reverseCoordinate = -1;

    private final PairValue output = new PairValue();

    public PairAnimator(final AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    private PropertyValuesHolder createValuesHolder(final String propertyName,
                                                    final int startCoordinate, final int endCoordinate) {
        final PropertyValuesHolder coordinate = PropertyValuesHolder.ofInt(propertyName, startCoordinate, endCoordinate);
        coordinate.setEvaluator(new IntEvaluator());
        return coordinate;
    }

    private boolean isChanged(final int coordinate, final int reverseCoordinate) {
        if (this.coordinate != coordinate) return true;
        if (this.reverseCoordinate != reverseCoordinate) return true;
        return false;
    }

    private void applyUpdate(@NonNull final ValueAnimator animator) {
        // Both names must match those set in setCoordinates. The two values come from the same
        // frame, so they stay mirrored.
        final int time = (int) animator.getAnimatedValue("ANIMATION_COORDINATE");
        final int reverseTime = (int) animator.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");
        this.output.setCoordinate(time);
        this.output.setReverseCoordinate(reverseTime);
        if (this.listener != null)
            this.listener.onAnimationRequest(this.output);
    }

    @Override
    public ValueAnimator createAnimator() {
        final ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
                applyUpdate(animator);
            }
        });
        return animator;
    }

    @Override
    public PairAnimator setProgress(final float progress) {
        if (animator != null) {
            final long time = (long) (progress * duration);
            PropertyValuesHolder[] values = ((ValueAnimator) animator).getValues();
            // Without holders applyUpdate would find neither named value, so the seek is skipped.
            if (values != null && values.length > 0) ((ValueAnimator) animator).setCurrentPlayTime(time);
        }
        return this;
    }

    public PairAnimator setCoordinates(final int coordinate, final int reverseCoordinate) {
        if (animator != null && isChanged(coordinate, reverseCoordinate)) {
            this.coordinate = coordinate;
            this.reverseCoordinate = reverseCoordinate;
            // Swapped endpoints make the pair cross. With 10 and 50, at progress 0.5 the
            // accelerate-decelerate curve gives a fraction of 0.5, and both read 30.
            final PropertyValuesHolder coordinateHolder = createValuesHolder("ANIMATION_COORDINATE", coordinate, reverseCoordinate);
            final PropertyValuesHolder reverseCoordinateHolder = createValuesHolder("ANIMATION_COORDINATE_REVERSE", reverseCoordinate, coordinate);
            final PropertyValuesHolder[] values = new PropertyValuesHolder[]{coordinateHolder, reverseCoordinateHolder};
            ((ValueAnimator) animator).setValues(values);
        }
        return this;
    }

}
