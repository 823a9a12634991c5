/*
 * Inflates a view binding on the first read of the delegated property and caches it, so later
 * reads through that delegate return the same instance. The content view is used only as parent
 * for layout parameters and the root is not attached, so the caller must set it as content.
 */
package eu.syrelio.features.maps.rating

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import eu.syrelio.databinding.ActivitySelectMessageBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingDelegate<T : ViewBinding> : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    // Inflates the select message layout once; the delegated property's type fixes T
    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        val existing = binding
        return if (existing != null) {
            existing
        } else with (thisRef) {
            val content = findViewById<ViewGroup>(android.R.id.content)
            (ActivitySelectMessageBinding.inflate(layoutInflater, content, false) as T).also {
                binding = it
            }
        }
    }
}
