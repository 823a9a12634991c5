/*
 * Turns the current IndicatorSettings into a running or scrubbed animation. reset and setProgress
 * set the mode fields and then call applyCurrentAnimation, which dispatches on the settings'
 * animation type to one configuring method. Each of those methods reads positions, sizes and
 * duration from the settings and configures the cached animator from AnimationProvider. It then
 * either sets the animator's progress in interactive mode or starts it, and records it as
 * currentAnimation. finish ends whichever animator was recorded last.
 */
package app.callback;

import app.animation.AnimationType;
import app.animation.AnimatorBase;
import app.callback.AnimationProvider.AnimationListener;
import app.indicator.IndicatorSettings;
import app.indicator.Orientation;
import app.layout.CoordinateUtils;

public class PageIndicatorDrawer {

    private AnimatorBase currentAnimation;                   // последняя подготовленная анимация

    private float progress;                                  // прогресс интерактивной анимации
    private boolean interactive;                             // флаг интерактивности
    private AnimationProvider animations;                    // аниматоры по типам анимации
    /**
     * The same listener is handed to AnimationProvider, and it is also called directly with null
     * when the type is NONE.
     */
    private AnimationListener listener;
    /**
     * Held by reference and re-read on every apply, so changes to the settings object take effect
     * at the next reset or setProgress.
     */
    private IndicatorSettings settings;

    // Конструктор
    public PageIndicatorDrawer(IndicatorSettings settings, AnimationListener listener) {
        this.animations = new AnimationProvider(listener);
        this.listener = listener;
        this.settings = settings;
    }

    // создаёт анимацию текущего типа: в интерактивном режиме задаёт ей прогресс, иначе запускает
    private void applyCurrentAnimation() {

        // NONE only notifies the listener with null and leaves currentAnimation untouched, so a
        // later finish still ends the animator recorded before. A null type makes this switch
        // throw NullPointerException.
        AnimationType type = settings.getAnimationType();
        switch (type) {
            case NONE:
                listener.onAnimationRequest(null);
                break;
            case COLOR:
                applyColor();
                break;
            case SCALE:
                applyScale();
                break;
            case WORM:
                applyWorm();
                break;
            case FILL:
                applyFill();
                break;
            case SLIDE:
                applySlide();
                break;
            case THIN_WORM:
                applyThinWorm();
                break;
            case DROP:
                applyDrop();
                break;
            case SWAP:
                applySwap();
                break;
            case SCALE_DOWN:
                applyScaleDown();
                break;
        }
    }


    private void applyColor() {
        int selectedPosition = settings.getEndPosition();
        int unselectedPosition = settings.getStartPosition();
        long duration = settings.getAnimationDuration();

        // Color runs from the start index to the end index as plain positions; unlike the
        // slide-style types, they are not converted to pixel coordinates.
        AnimatorBase animation = animations.getColorAnimation().setCoordinates(unselectedPosition, selectedPosition).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applyDrop() {
        // In RTL the move runs from the selected position to the next one; otherwise it runs from
        // the previous position to the selected one. For example, LTR with previous 1 and selected
        // 2 uses indexes 1 and 2.
        int selectedPos = settings.isRtl() ? settings.getSelectedPosition() : settings.getPreviousPosition();
        int previousPos = settings.isRtl() ? settings.getNextPosition() : settings.getSelectedPosition();

        // Indexes become pixel coordinates through CoordinateUtils before they reach the animator.
        int selectedOffset = CoordinateUtils.getCoordinate(settings, selectedPos);
        int previousOffset = CoordinateUtils.getCoordinate(settings, previousPos);

        // отступ берётся по ориентации индикатора
        int padding = (settings.getOrientation() == Orientation.HORIZONTAL) ? settings.getPaddingHorizontal() : settings.getPaddingVertical();

        // With radius 6 and padding 8 these give a width of 26, a start radius of 14 and an end
        // radius of 6, passed to setDropValues in that order.
        int width = settings.getRadius() * 3 + padding;
        int startRadius = settings.getRadius() + padding;
        int endRadius = settings.getRadius();

        long duration = settings.getAnimationDuration();

        // Drop sets its duration with setDropDuration, before the values, rather than calling
        // setDuration afterwards.
        AnimatorBase animation = animations.getDropAnimation()
                .setDropDuration(duration)
                .setDropValues(selectedOffset, previousOffset, width, startRadius, endRadius);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applyFill() {
        int selectedPosition = settings.getEndPosition();
        int unselectedPosition = settings.getStartPosition();
        int radius = settings.getRadius();
        int stroke = settings.getStrokeWidth();
        long duration = settings.getAnimationDuration();

        // Fill needs the radius and stroke width in addition to the two positions.
        AnimatorBase animation = animations.getFillAnimation().setFillValues(unselectedPosition, selectedPosition, radius, stroke).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applyScale() {
        int selectedPosition = settings.getEndPosition();
        int unselectedPosition = settings.getStartPosition();
        int radius = settings.getRadius();
        float scaleFactor = settings.getScaleFactor();
        long duration = settings.getAnimationDuration();

        // Scale passes the scale factor from the settings together with the radius.
        AnimatorBase animation = animations.getScaleAnimation().setScaleValues(unselectedPosition, selectedPosition, radius, scaleFactor).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applyScaleDown() {
        int selectedPosition = settings.getEndPosition();
        int unselectedPosition = settings.getStartPosition();
        int radius = settings.getRadius();
        // Scale-down reads the same getScaleFactor value as scale, but configures its own animator
        // instance.
        float scaleDown = settings.getScaleFactor();
        long duration = settings.getAnimationDuration();

        AnimatorBase animation = animations.getScaleDownAnimation().setScaleValues(unselectedPosition, selectedPosition, radius, scaleDown).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applySlide() {
        // Uses the same RTL-dependent choice of positions as applyDrop.
        int selectedPos = settings.isRtl() ? settings.getSelectedPosition() : settings.getPreviousPosition();
        int previousPos = settings.isRtl() ? settings.getNextPosition() : settings.getSelectedPosition();

        int selectedOffset = CoordinateUtils.getCoordinate(settings, selectedPos);
        int previousOffset = CoordinateUtils.getCoordinate(settings, previousPos);

        long duration = settings.getAnimationDuration();

        // Slide animates between the two pixel coordinates, with no radius or size values.
        AnimatorBase animation = animations.getSlideAnimation().setCoordinates(selectedOffset, previousOffset).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applySwap() {
        // Swap picks its positions with the same RTL rule and animates between the two pixel
        // coordinates.
        int selectedPos = settings.isRtl() ? settings.getSelectedPosition() : settings.getPreviousPosition();
        int previousPos = settings.isRtl() ? settings.getNextPosition() : settings.getSelectedPosition();

        int selectedOffset = CoordinateUtils.getCoordinate(settings, selectedPos);
        int previousOffset = CoordinateUtils.getCoordinate(settings, previousPos);

        long duration = settings.getAnimationDuration();

        AnimatorBase animation = animations.getSwapAnimation().setCoordinates(selectedOffset, previousOffset).setDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;
    }

    private void applyThinWorm() {
        int selectedPos = settings.isRtl() ? settings.getSelectedPosition() : settings.getPreviousPosition();
        int previousPos = settings.isRtl() ? settings.getNextPosition() : settings.getSelectedPosition();

        int selectedOffset = CoordinateUtils.getCoordinate(settings, selectedPos);
        int previousOffset = CoordinateUtils.getCoordinate(settings, previousPos);

        // Direction compares indexes, not pixels. In LTR, going from 1 to 2 gives selectedPos 1
        // and previousPos 2, so isRightSide is true; going back from 2 to 1 gives 2 and 1, so it
        // is false.
        boolean isRightSide = previousPos > selectedPos;
        int radius = settings.getRadius();
        long duration = settings.getAnimationDuration();

        // Like the regular worm, the thin worm takes its duration through setWormDuration.
        AnimatorBase animation = animations.getThinWormAnimation().setRange(selectedOffset, previousOffset, radius, isRightSide).setWormDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;

    }

    private void applyWorm() {
        int selectedPos = settings.isRtl() ? settings.getSelectedPosition() : settings.getPreviousPosition();
        int previousPos = settings.isRtl() ? settings.getNextPosition() : settings.getSelectedPosition();

        int selectedOffset = CoordinateUtils.getCoordinate(settings, selectedPos);
        int previousOffset = CoordinateUtils.getCoordinate(settings, previousPos);

        // Uses the same index-based direction rule as applyThinWorm.
        boolean isRightSide = previousPos > selectedPos;
        int radius = settings.getRadius();
        long duration = settings.getAnimationDuration();

        AnimatorBase animation = animations.getWormAnimation().setRange(selectedOffset, previousOffset, radius, isRightSide).setWormDuration(duration);

        if (interactive) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }
        currentAnimation = animation;


    }

    // выключает интерактивный режим и заново подготавливает анимацию
    public void reset() {
        interactive = false;
        progress = 0f;
        // Because interactive is now false, the apply step calls start() on the reconfigured
        // animator instead of setting its progress.
        applyCurrentAnimation();
    }

    public void finish() {
        // Does nothing until some type other than NONE has been applied at least once.
        if (currentAnimation != null) {
            currentAnimation.end();
        }
    }

    // включает интерактивный режим с заданным прогрессом
    public void setProgress(float value) {
        interactive = true;
        progress = value;
        // Each call rebuilds the animator's values from the current settings before applying the
        // progress, so repeated calls need no reset in between.
        applyCurrentAnimation();
    }
}
