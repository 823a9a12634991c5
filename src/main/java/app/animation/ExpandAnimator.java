/*
 * Extends the range animation with a diameter pulse: both bounds slide from start to end while a
 * diameter shrinks to the radius and grows back. Every value lands in one RangeValue sent to the
 * listener. setRange rebuilds an AnimatorSet of four children that run together with staggered
 * delays, and setProgress seeks each child by hand from one shared time.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import app.callback.AnimationProvider;
import app.values.RangeValue;

public class ExpandAnimator extends RangeAnimator {

    /**
     * Shared by the bound children and the diameter children, so each frame carries the latest
     * bounds and diameter together.
     */
    private final RangeValue output2 = new RangeValue();

    public ExpandAnimator(@NonNull final AnimationProvider.AnimationListener listener) {
        super(listener);
    }

    private ValueAnimator createRangeAnimator(final int from, final int to, final long duration) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
                applyUpdate(animator);
            }
        });
        return animator;
    }

    /**
     * Receives only the diameter children's values; the bound children write through
     * RangeAnimator.dispatchUpdate instead.
     */
    private void applyUpdate(@NonNull final ValueAnimator animator) {
        final int radius = (int) animator.getAnimatedValue();
        this.output2.setDiameter(radius);
        if (listener != null)
            listener.onAnimationRequest(this.output2);
    }

    @Override
    public RangeAnimator setRange(final int startBound, final int endBound, final int radius, final boolean reverse) {
        if (isDifferent(startBound, endBound, radius, reverse)) {
            // A fresh set replaces the old one, so children from an earlier range are not reused.
            animator = createAnimator();
            this.start = startBound;
            this.end = endBound;
            this.radius = radius;
            this.reversed = reverse;
            final int diameter = 2 * radius;
            this.innerBound = startBound - radius;
            this.outerBound = startBound + radius;
            // Seeds the output with the start position, so frames sent before the children move
            // show the initial bounds and the full diameter.
            this.output2.setInnerBound(this.innerBound);
            this.output2.setOuterBound(this.outerBound);
            this.output2.setDiameter(diameter);
            final Bounds bounds = computeBounds(reverse);
            final long totalDuration = duration;
            // With a duration of 350, the first bound runs 0–280 ms and the second 70–350 ms. The
            // diameter shrinks over 0–175 ms and grows back over 175–350 ms, so every child ends
            // by the total.
            final long boundsDuration = (long) (totalDuration * 0.8);
            final ValueAnimator animator0 = createBoundAnimator(bounds.firstStart, bounds.firstEnd,
                    boundsDuration, false, this.output2);
            final ValueAnimator animator1 = createBoundAnimator(bounds.secondStart, bounds.secondEnd,
                    boundsDuration, true, this.output2);
            final long bounds0AnimatorDelay = (long) (totalDuration * 0.2);
            animator1.setStartDelay(bounds0AnimatorDelay);
            final long diameterAnimatorDuration = (long) (totalDuration * 0.5);
            final ValueAnimator animator2 = createRangeAnimator(diameter, radius, diameterAnimatorDuration);
            final ValueAnimator animator3 = createRangeAnimator(radius, diameter, diameterAnimatorDuration);
            final long diameterAnimator0Delay = (long) (totalDuration * 0.5);
            animator3.setStartDelay(diameterAnimator0Delay);
            ((AnimatorSet) animator).playTogether(animator0, animator1, animator2, animator3);
        }
        return this;
    }

    @Override
    public ExpandAnimator setDuration(final long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public ExpandAnimator setProgress(final float progress) {
        if (animator != null) {
            final long time = (long) (progress * duration);
            final AnimatorSet animator = (AnimatorSet) this.animator;
            final int animatorsCount = animator.getChildAnimations().size();
            for (int i = 0; i < animatorsCount; i++) {
                long playtime;
                final ValueAnimator valueAnimator = (ValueAnimator) animator.getChildAnimations().get(i);
                // Local time subtracts the child's delay and is clamped to its duration. For
                // example, 105 ms of 350 gives 105, 35 and 105 for the first three children, and
                // -70 for the last, which clamps to 0.
                playtime = time - valueAnimator.getStartDelay();
                final long duration = valueAnimator.getDuration();
                if (playtime > duration) playtime = duration;
                else if (playtime < 0) playtime = 0;
                // The last child grows the diameter from the radius. Seeking it at 0 would
                // overwrite the shrinking value from the third child, so it is left alone until
                // its delay has passed.
                final boolean shouldSetCurrentPlaytime = !(i == animatorsCount - 1 && playtime <= 0);
                PropertyValuesHolder[] values;
                if (shouldSetCurrentPlaytime && (values = valueAnimator.getValues()) != null && values.length > 0)
                    valueAnimator.setCurrentPlayTime(playtime);
            }
        }
        return this;
    }

}
