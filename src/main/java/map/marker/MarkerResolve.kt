@file:JvmName("MarkerResolveKt")

package map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import eu.syrelio.features.map.MarkerIcon
import io.reactivex.functions.Cancellable

/**
 * Resolves a marker icon into a bitmap and hands it to [callback], storing it in [cache].
 *
 * A resource icon is drawn at once. A URL icon first shows its placeholder, then is loaded with
 * Glide; cancelling stops the load. The default icon has no bitmap: the map keeps its own default
 * marker, so the callback is not called.
 */
fun resolveToBitmap(
    icon: MarkerIcon,
    cache: BitmapCache,
    context: Context,
    callback: Consumer<Bitmap>
): Cancellable = when (icon) {
    is MarkerIcon.Default -> Cancellable { }
    is MarkerIcon.Resource -> {
        (cache.getBitmap(icon) ?: ContextCompat.getDrawable(context, icon.drawableResId)?.toBitmap()?.also {
            cache.putBitmap(icon, it)
        })?.let { callback.accept(it) }
        Cancellable { }
    }
    is MarkerIcon.Url -> {
        val placeholder = resolveToBitmap(icon.placeholder, cache, context, callback)
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                cache.putBitmap(icon, resource)
                callback.accept(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        Glide.with(context.applicationContext).asBitmap().load(icon.url).into(target)
        Cancellable {
            placeholder.cancel()
            Glide.with(context.applicationContext).clear(target)
        }
    }
}

private fun Drawable.toBitmap(): Bitmap {
    val width = intrinsicWidth.coerceAtLeast(1)
    val height = intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, width, height)
    draw(canvas)
    return bitmap
}
