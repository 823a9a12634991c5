/*
 * Animates one integer coordinate from a start to an end value and pushes every frame to the
 * listener. setCoordinates installs a PropertyValuesHolder named ANIMATION_COORDINATE on the
 * animator held by the base class. The update listener added in createAnimator reads that same
 * name back, writes it into one shared CoordinateValue and hands it to the listener. setProgress
 * moves the animator to a point given as a fraction of duration, so callers can drive frames by
 * progress.
 */
package app.animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.callback.AnimationProvider;
import app.values.CoordinateValue;

public class CoordinateAnimator extends AnimatorBase {

    /**
     * Last pair installed, both -1 until setCoordinates first accepts a pair, so a first call with
     * -1 and -1 installs no holder.
     */
    private int startCoordinate = -1;
    private int endCoordinate = -1;

    /**
     * One instance reused for every frame, so listeners receive the same mutated object each time.
     */
    private final CoordinateValue coordinate = new CoordinateValue();

    public CoordinateAnimator(final AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    private PropertyValuesHolder createValuesHolder() {
        final PropertyValuesHolder coordinate = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE",
                startCoordinate, endCoordinate);
        coordinate.setEvaluator(new IntEvaluator());
        return coordinate;
    }

    private boolean isChanged(final int startCoordinate, final int endCoordinate) {
        if (this.startCoordinate != startCoordinate) return true;
        if (this.endCoordinate != endCoordinate) return true;
        return false;
    }

    private void applyUpdate(@NonNull final ValueAnimator animator) {
        // The name must match the holder built in createValuesHolder, or the lookup has no value
        // to unbox.
        final int time = (int) animator.getAnimatedValue("ANIMATION_COORDINATE");
        this.coordinate.setValue(time);
        if (listener != null)
            listener.onAnimationRequest(this.coordinate);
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
    public CoordinateAnimator setProgress(final float progress) {
        if (animator != null) {
            // Maps progress to a play time, e.g. 0.5 with a duration of 350 gives 175 ms.
            final long time = (long) (progress * duration);
            PropertyValuesHolder[] values;
            // Seeking before any holder is installed would run applyUpdate with no
            // ANIMATION_COORDINATE value, so the seek is skipped.
            if ((values = ((ValueAnimator) animator).getValues()) != null && values.length > 0)
                ((ValueAnimator) animator).setCurrentPlayTime(time);
        }
        return this;
    }

    public CoordinateAnimator setCoordinates(final int startCoordinate, final int endCoordinate) {
        // Nothing happens while the base holds no animator. The holder is rebuilt only when a
        // value differs, so repeated identical calls leave the animator untouched.
        if (animator != null && isChanged(startCoordinate, endCoordinate)) {
            this.startCoordinate = startCoordinate;
            this.endCoordinate = endCoordinate;
            final PropertyValuesHolder[] values = new PropertyValuesHolder[]{createValuesHolder()};
            ((ValueAnimator) animator).setValues(values);
        }
        return this;
    }

}
