/*
 * Recursively flattens a drawable into its leaf drawables, descending through each layer of a
 * LayerDrawable and each child of a StateListDrawable, and appending every other drawable to one
 * shared list in order.
 */
package eu.syrelio.features.maps.order.target

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable

internal object DrawableUtils {
    fun flatten(drawable: Drawable?, list: MutableList<Drawable> = mutableListOf()): List<Drawable> {
        // A null drawable, at the top or as a child, adds nothing and returns the list unchanged.
        if (drawable == null) return list
        if (drawable is LayerDrawable) {
            (0 until drawable.numberOfLayers).forEach { flatten(drawable.getDrawable(it), list) }
        } else
            if (drawable is StateListDrawable) {
                // The children of a StateListDrawable are read through its constant state, cast to
                // the container state.
                with(drawable.constantState as DrawableContainer.DrawableContainerState) {
                    (0 until childCount).forEach { flatten(getChild(it), list) }
                }
            } else {
                list += drawable
            }
        return list
    }
}
