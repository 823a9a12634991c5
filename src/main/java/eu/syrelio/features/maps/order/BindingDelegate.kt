/*
 * Provides an activity's view binding as a read-only delegated property. The layout is inflated
 * from the activity's layout inflater on the first read, and that instance is stored in the
 * delegate and returned on every later read.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import eu.syrelio.databinding.ActivitySelectOptionWithInputBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate : ReadOnlyProperty<Activity, ActivitySelectOptionWithInputBinding> {

    /**
     * Stays null until the first getValue call. Each delegate instance caches one binding, so each
     * property using it gets its own.
     */
    private var binding: ActivitySelectOptionWithInputBinding? = null

    override fun getValue(
        thisRef: Activity,
        property: KProperty<*>
    ): ActivitySelectOptionWithInputBinding {
        // Reuse the binding created by an earlier call.
        binding?.apply {
            return this
        }

        // Inflate against the content view without attaching; setContentView attaches the root.
        val parentView = thisRef.findViewById<ViewGroup>(android.R.id.content)
        val layoutInflater: LayoutInflater = thisRef.layoutInflater
        val newBinding = ActivitySelectOptionWithInputBinding.inflate(layoutInflater, parentView, false)
        binding = newBinding

        return newBinding
    }
}
