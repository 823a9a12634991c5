package maps

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import app.maps.DrawableScaler

/**
 * Kotlin form of [DrawableScaler.scaleDrawable]: the larger side fits [sizeDp] (24 dp unless told);
 * without [scaleUp] a small drawable is centred in a square of that size instead of enlarged.
 */
fun Drawable.scaleDrawable(
    displayMetrics: DisplayMetrics,
    sizeDp: Float = 24.0f,
    scaleUp: Boolean = false
): Drawable = DrawableScaler.scaleDrawable(this, displayMetrics, sizeDp, scaleUp)
