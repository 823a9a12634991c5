/*
 * Hands out one animator per animation kind. Each is created on first request and reused
 * afterwards, and all are built with the listener given to the constructor. PageIndicatorDrawer
 * asks for the animator that matches the configured type and reconfigures that same instance on
 * every call, so values from an earlier use persist until they are set again.
 */
package app.callback;

import app.animation.ColorAnimator;
import app.animation.CoordinateAnimator;
import app.animation.DropAnimator;
import app.animation.ExpandAnimator;
import app.animation.FillAnimator;
import app.animation.RangeAnimator;
import app.animation.ScaleAnimator;
import app.animation.ScaleDownAnimator;
import app.animation.SwapAnimator;
import app.render.Painter;

public class AnimationProvider {

    private ColorAnimator colorAnimation;       // становится понятно что на каждый тип анимации здесь создается свой инстанс аниматора
    private DropAnimator dropAnimation;
    private FillAnimator fillAnimation;
    private ScaleAnimator scaleAnimation;
    private ScaleDownAnimator scaleDownAnimation;
    private CoordinateAnimator slideAnimation;
    private SwapAnimator swapAnimation;
    private ExpandAnimator thinWormAnimation;
    private RangeAnimator wormAnimation;

    /**
     * Handed to every animator created here. Nothing in this class reassigns it, so all animators
     * share the same listener for the provider's lifetime.
     */
    private AnimationListener indicator;

    public AnimationProvider(AnimationListener indicator) {
        this.indicator = indicator;
    }

    // аниматоры создаются лениво при первом запросе
    public ColorAnimator getColorAnimation() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimator(indicator);
        }
        return colorAnimation;
    }

    public DropAnimator getDropAnimation() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimator(indicator);
        }
        return dropAnimation;
    }

    public FillAnimator getFillAnimation() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimator(indicator);
        }
        return fillAnimation;
    }

    public ScaleAnimator getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimator(indicator);
        }
        return scaleAnimation;
    }

    public ScaleDownAnimator getScaleDownAnimation() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimator(indicator);
        }
        return scaleDownAnimation;
    }

    /**
     * The slide kind is backed by CoordinateAnimator.
     */
    public CoordinateAnimator getSlideAnimation() {
        if (slideAnimation == null) {
            slideAnimation = new CoordinateAnimator(indicator);
        }
        return slideAnimation;
    }

    public SwapAnimator getSwapAnimation() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimator(indicator);
        }
        return swapAnimation;
    }

    /**
     * The thin worm uses ExpandAnimator, a separate class from the RangeAnimator behind the
     * regular worm.
     */
    public ExpandAnimator getThinWormAnimation() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ExpandAnimator(indicator);
        }
        return thinWormAnimation;
    }

    public RangeAnimator getWormAnimation() {
        if (wormAnimation == null) {
            wormAnimation = new RangeAnimator(indicator);
        }
        return wormAnimation;
    }


    public interface AnimationListener {               // колбек

        /**
         * Receives the Painter to draw with. PageIndicatorDrawer sends null for the NONE type, so
         * implementations must accept null.
         */
        void onAnimationRequest(Painter value);
    }
}
