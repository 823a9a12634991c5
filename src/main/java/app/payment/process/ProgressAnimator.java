/*
 * Animates a progress panel in and out together with a looping indicator. show plays an incoming
 * animation on the panel after a 100 ms offset and repeats the indicator animation without end;
 * hide plays an outgoing animation on the panel and stops the indicator at once. Panel visibility
 * is changed only by the two listeners, when an animation starts or ends.
 */
package app.payment.process;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import app.core.ThemeAttrs;

public final class ProgressAnimator {
    private final View progressView;
    private final View progressIndicatorView;

    /**
     * Makes the panel VISIBLE as the incoming animation starts, so it appears with the animation.
     */
    class IncomingAnimationListener implements Animation.AnimationListener {
        IncomingAnimationListener() {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(@NonNull Animation animation) {
            ProgressAnimator.this.progressView.setVisibility(View.VISIBLE);
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(@NonNull Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(@NonNull Animation animation) {
        }
    }

    /**
     * Sets the panel GONE only once the outgoing animation has ended, so it stays on screen while
     * animating out and then takes no layout space.
     */
    class OutgoingAnimationListener implements Animation.AnimationListener {
        OutgoingAnimationListener() {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(@NonNull Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(@NonNull Animation animation) {
            ProgressAnimator.this.progressView.setVisibility(View.GONE);
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(@NonNull Animation animation) {
        }
    }

    public ProgressAnimator(@NonNull View progressView, @NonNull View progressIndicatorView) {
        this.progressView = progressView;
        this.progressIndicatorView = progressIndicatorView;
    }

    public final void show() {
        Animation animation = AnimationUtils.loadAnimation(this.progressView.getContext(), ThemeAttrs.progressIn);
        animation.setStartOffset(100L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new IncomingAnimationListener());
        this.progressView.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this.progressIndicatorView.getContext(), ThemeAttrs.progressIndicator);
        // The indicator runs until hide clears it, each cycle lasting 3000 ms regardless of the
        // resource's own duration.
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setDuration(3000L);
        this.progressIndicatorView.startAnimation(animation2);
    }

    public final void hide() {
        // Each call loads a new Animation; startAnimation replaces whatever the panel was running,
        // including an unfinished incoming one.
        Animation animation = AnimationUtils.loadAnimation(this.progressView.getContext(), ThemeAttrs.progressOut);
        animation.setAnimationListener(new OutgoingAnimationListener());
        this.progressView.startAnimation(animation);
        // The indicator stops immediately instead of waiting for the panel's outgoing animation.
        this.progressIndicatorView.clearAnimation();
    }
}
