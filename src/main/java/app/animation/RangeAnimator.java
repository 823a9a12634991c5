/*
 * Moves a pair of bounds, first placed a radius either side of a start position, toward an end
 * position in two sequential steps, one bound after the other. setRange records the range and
 * builds a fresh AnimatorSet of two ValueAnimators from computeBounds. Each child writes its bound
 * into a shared BoundsValue through dispatchUpdate and notifies the listener. ExpandAnimator
 * reuses the package-private fields and helpers. setProgress seeks the children by hand instead of
 * playing the set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.callback.AnimationProvider;
import app.values.BoundsValue;

/**
 * Класс для анимации перемещения границ диапазона
 */
public class RangeAnimator extends AnimatorBase {

    /**
     * Inputs of the last accepted setRange call, which isDifferent compares against; all start at
     * 0 or false.
     */
    int start;
    int end;
    int radius;
    boolean reversed;
    /**
     * Bounds at the start position: start minus radius and start plus radius.
     */
    int innerBound;
    int outerBound;
    private final BoundsValue output = new BoundsValue();

    public RangeAnimator(final AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    /**
     * Which bound a child drives depends on both flags. With reversed false, the first child
     * (inverse false) drives the inner bound and the second the outer; reversed swaps them.
     */
    private void dispatchUpdate(@NonNull final BoundsValue boundsValue,
                                @NonNull final ValueAnimator animator,
                                final boolean inverse) {
        final int radius = (int) animator.getAnimatedValue();
        if (reversed) {
            if (!inverse) boundsValue.setOuterBound(radius);
            else boundsValue.setInnerBound(radius);
        } else {
            if (!inverse) boundsValue.setInnerBound(radius);
            else boundsValue.setOuterBound(radius);
        }
        if (listener != null)
            listener.onAnimationRequest(boundsValue);
    }

    @Override
    public AnimatorSet createAnimator() {
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    @NonNull
    Bounds computeBounds(final boolean reverse) {
        final int firstStart;
        final int firstEnd;
        final int secondStart;
        final int secondEnd;
        // Worked with start 100, end 200 and radius 10: not reversed, the first pair runs 90 to
        // 190 and the second 110 to 210. Reversed, the first runs 110 to 210 and the second 90 to
        // 190.
        if (reverse) {
            firstStart = start + radius;
            firstEnd = end + radius;
            secondStart = start - radius;
            secondEnd = end - radius;
        } else {
            firstStart = start - radius;
            firstEnd = end - radius;
            secondStart = start + radius;
            secondEnd = end + radius;
        }
        return new Bounds(firstStart, firstEnd, secondStart, secondEnd);
    }

    ValueAnimator createBoundAnimator(int from, int to,
                                      long duration,
                                      final boolean inverse,
                                      @NonNull final BoundsValue value) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
                dispatchUpdate(value, animator, inverse);
            }
        });
        return animator;
    }

    /**
     * Children take their durations from the duration field when setRange builds them, and this
     * call does not rebuild them.
     */
    public RangeAnimator setDuration(final long duration) {
        super.setAnimationDuration(duration);
        return this;
    }

    /**
     * The fields start at 0 and false, so a first call with 0, 0, 0 and false reports no change
     * and builds nothing.
     */
    boolean isDifferent(final int start, final int end, final int radius, final boolean reverse) {
        if (this.start != start) return true;
        if (this.end != end) return true;
        if (this.radius != radius) return true;
        if (this.reversed != reverse) return true;
        return false;
    }

    @Override
    public RangeAnimator setProgress(final float progress) {
        if (animator == null) return this;
        final AnimatorSet animator = (AnimatorSet) this.animator;
        // Spends the elapsed time on the children in order, each taking at most its own duration.
        // With 350 ms and progress 0.6, the first child gets 175 and the second 35.
        long time = (long) (progress * duration);

        for (final Animator animation : animator.getChildAnimations()) {
            final ValueAnimator valueAnimator = (ValueAnimator) animation;
            final long duration = valueAnimator.getDuration();
            final long localTime = time <= duration ? time : duration;
            valueAnimator.setCurrentPlayTime(localTime);
            time -= localTime;
        }
        return this;
    }

    public RangeAnimator setRange(final int startBound, final int endBound, final int radius, final boolean reverse) {
        if (isDifferent(startBound, endBound, radius, reverse)) {
            // A new set replaces the old one on every accepted change, so earlier children are
            // dropped rather than reused.
            animator = createAnimator();
            this.start = startBound;
            this.end = endBound;
            this.radius = radius;
            this.reversed = reverse;
            this.innerBound = startBound - radius;
            this.outerBound = startBound + radius;
            this.output.setInnerBound(this.innerBound);
            this.output.setOuterBound(this.outerBound);
            final Bounds bounds = computeBounds(reverse);
            final long totalDuration = duration;
            // Each step gets half the total, e.g. 175 ms of 350, and playSequentially starts the
            // second after the first.
            final long duration = totalDuration / 2;
            final ValueAnimator animator0 = createBoundAnimator(bounds.firstStart, bounds.firstEnd,
                    duration, false, this.output);
            final ValueAnimator animator1 = createBoundAnimator(bounds.secondStart, bounds.secondEnd,
                    duration, true, this.output);
            ((AnimatorSet) animator).playSequentially(animator0, animator1);
        }
        return this;
    }

    /**
     * Endpoints for the first and second child, as computeBounds derives them from start, end,
     * radius and direction.
     */
    class Bounds {
        final int firstStart;
        final int firstEnd;
        final int secondStart;
        final int secondEnd;

        Bounds(final int firstStart, final int firstEnd, final int secondStart, final int secondEnd) {
            this.firstStart = firstStart;
            this.firstEnd = firstEnd;
            this.secondStart = secondStart;
            this.secondEnd = secondEnd;
        }

    }

}
