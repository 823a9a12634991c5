/*
 * Provides an activity's inflated view binding as a read-only delegated property; getValue
 * forwards to resolveBinding, which builds the binding once and then reuses it.
 */
package eu.syrelio.features.maps.address

import android.app.Activity
import android.view.ViewGroup
import app.binding.AddressSelectionBinding as ActivityBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingDelegate : ReadOnlyProperty<Activity, ActivityBinding> {
    private var binding: ActivityBinding? = null

    internal fun resolveBinding(
        thisRef: Activity,
        property: KProperty<*>
    ): ActivityBinding {
        // The cache is never reset, even when the same delegate is read with another activity.
        binding?.let { return it }
        // Inflated lazily on first access and cached afterwards
        val activityCreated = thisRef.run {
            val view = findViewById<ViewGroup>(android.R.id.content)
            val layoutInflater = layoutInflater
            // The content view only supplies layout parameters; attachToRoot false leaves the
            // inflated root unattached.
            ActivityBinding.inflate(layoutInflater, view, false)
        }
        this::binding.set(activityCreated)
        return activityCreated
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityBinding {
        return resolveBinding(thisRef, property)
    }
}
