/*
 * Holds the system splash on screen until `releaseSplash` clears a flag, then plays a custom exit
 * animation that fades the app icon and wipes the splash away with a `RadialVanishView` growing
 * from the top centre. A single `ValueAnimator` drives both effects: each frame, `updateFrame`
 * maps the animator's 0–1 value into elapsed time and then into a separate progress value for each
 * effect's time window. When the animator ends or is cancelled, `ExitAnimatorListener` removes the
 * splash view and pushes a value into `doneRelay`. `whenReleased` bundles the release and the wait
 * for that signal into a single `Completable`.
 */
package app.splash

import com.jakewharton.rxrelay2.BehaviorRelay
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import app.util.DurationKt
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics

/**
 * Makes a splash screen animate away once the activity is ready to be displayed.
 */
class SplashExitAnimator private constructor() {
    private fun installSplash(atop: AppCompatActivity) {
        atop.installSplashScreen().apply {
            // The splash library re-checks this condition while it decides whether to keep the
            // splash; it stays up until `releaseSplash` sets the flag to false.
            setKeepOnScreenCondition { keepSplashVisible }
            setOnExitAnimationListener(this@SplashExitAnimator::animateAwayOnLowerApis)
        }
    }

    private var keepSplashVisible = true

    /**
     * A `BehaviorRelay` keeps its last value, so a subscriber that arrives after the exit
     * animation has already finished still gets the done signal.
     */
    private val doneRelay = BehaviorRelay.create<Unit>()

    private fun animateAwayOnLowerApis(viewProvider: SplashScreenViewProvider) {
        val placeForSplash = viewProvider.view as ViewGroup
        val iconFadeOutDuration = Duration.ofMillis(ICON_FADE_OUT_DURATION_MS)
        val appRevealDelay = Duration.ofMillis(APP_REVEAL_DELAY_MS)
        val appRevealDuration = Duration.ofMillis(APP_REVEAL_DURATION_MS)
        // With 175 ms for the icon and 100 + 250 ms for the reveal, `maxOf` receives 175 ms and
        // 350 ms, so the animation covers both windows.
        val animationDuration =
            DurationKt.maxOf(iconFadeOutDuration, appRevealDelay.plus(appRevealDuration))

        // Distance from the top-centre origin to a bottom corner, times 1.25 and rounded; for
        // 1080×1920 this is 1.25·√(1920² + 540²) ≈ 2493. The width is halved with integer
        // division.
        val endDiameter =
            (1.25F * Math.sqrt(
                (placeForSplash.height * placeForSplash.height
                    + placeForSplash.width / 2 * (placeForSplash.width / 2))
                    .toDouble()
            )
                + 0.5).toInt()
        // Stops 0, 0.8 and 1 keep the gradient opaque for 80% of its radius and fade it to
        // transparent at the edge.
        val colors = intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT)
        val radialVanishAnimation = RadialVanishView(placeForSplash).apply {
            val x = placeForSplash.width / 2
            val y = 0
            setCenter(x, y)
            setRadii(0, endDiameter)
            setColors(colors, floatArrayOf(0F, 0.8F, 1F))
        }
        ValueAnimator.ofFloat(0F, 1F)
            .apply {
                duration = animationDuration.toMillis()
                interpolator = LinearInterpolator()
                addUpdateListener {
                    updateFrame(
                        iconFadeOutDuration,
                        viewProvider,
                        appRevealDelay,
                        appRevealDuration,
                        radialVanishAnimation,
                        animationDuration,
                        it
                    )
                }
                addListener(ExitAnimatorListener(viewProvider, this@SplashExitAnimator))

                start()
            }
    }

    fun releaseSplash() {
        keepSplashVisible = false
    }

    /**
     * `cache()` makes every subscriber share one run, so the release happens once and all
     * subscribers complete on the same done signal.
     */
    fun whenReleased(): Completable =
        Completable
            .fromAction(this::releaseSplash)
            .subscribeOn(AndroidSchedulers.mainThread())
            .andThen(doneRelay.firstOrError().ignoreElement())
            .cache()

    class ExitAnimatorListener(
        private val viewProvider: SplashScreenViewProvider,
        private val animator: SplashExitAnimator
    ) : Animator.AnimatorListener {
        // Both the end and cancel callbacks come here, so the splash is removed and waiters are
        // released even if the animation is cut short.
        private fun finishAnimation() {
            viewProvider.remove()
            animator.doneRelay.accept(Unit)
        }

        override fun onAnimationEnd(animation: Animator) {
            finishAnimation()
        }

        override fun onAnimationCancel(animation: Animator) {
            finishAnimation()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    companion object Factory {
        fun createFor(activity: AppCompatActivity): SplashExitAnimator {
            return SplashExitAnimator().also { it.installSplash(activity) }
        }

        /**
         * The duration of the splash screen app icon's fade-out animation in milliseconds.
         */
        private const val ICON_FADE_OUT_DURATION_MS = 175L

        /**
         * The delay before the app's reveal starts, in milliseconds.
         */
        private const val APP_REVEAL_DELAY_MS = 100L

        /**
         * The duration of the app's reveal in milliseconds.
         */
        private const val APP_REVEAL_DURATION_MS = 250L

        /**
         * Easing curve for the icon's alpha.
         */
        private val exitInterpolator = PathInterpolator(0.15F, 0.0F, 1.0F, 1.0F)
    }

    private fun updateFrame(
        iconFadeOutDuration: Duration,
        viewProvider: SplashScreenViewProvider,
        appRevealDelay: Duration,
        appRevealDuration: Duration,
        radialVanishAnimation: RadialVanishView,
        animationDuration: Duration,
        it: ValueAnimator
    ) {

        // The animator runs linearly from 0 to 1, so this value is the fraction of
        // `animationDuration` that has elapsed.
        val rawFractionSinceStart = it.animatedValue as Float
        // app icon fade-out animation
        run {
            val interpolation =
                exitInterpolator.getInterpolation(
                    computeFadeProgress(
                        animationDuration,
                        rawFractionSinceStart,
                        Duration.ZERO,
                        iconFadeOutDuration
                    )
                )
            // If reading `iconView` throws a `NullPointerException`, it is recorded to Crashlytics
            // and the icon fade is skipped for this frame, while the reveal below still advances.
            try {
                val splashView = viewProvider.iconView
                splashView.alpha = 1F * (1 - interpolation)
            } catch (e: NullPointerException) {
                val np =
                    IllegalStateException("Fixme splash", e)
                Firebase.crashlytics.recordException(np)
            }
        }
        val revealAnimationFraction =
            computeFadeProgress(
                animationDuration,
                rawFractionSinceStart,
                appRevealDelay,
                appRevealDuration
            )
        radialVanishAnimation.applyProgress(revealAnimationFraction)
    }

    /**
     * The third argument is the window's start offset and the fourth its length. Example with 350
     * ms total and a fraction of 0.5: 175 ms have elapsed; the reveal window (offset 100, length
     * 250) gives 75/250 = 0.3, and the icon window (offset 0, length 175) gives 1.
     */
    private fun computeFadeProgress(
        animationDuration: Duration,
        fractionSinceStart: Float,
        appRevealDelay: Duration,
        iconFadeOutDuration: Duration
    ): Float {
        val sinceTime = DurationKt.timesFactor(animationDuration, fractionSinceStart)
        val revealSinceStart = sinceTime - appRevealDelay
        return ProgressKt.clamp(ProgressKt.durationRatio(revealSinceStart, iconFadeOutDuration))
    }
}
