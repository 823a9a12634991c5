/*
 * Inflates the order confirmation binding on its first read from an activity and caches it, so
 * every later read returns the same instance.
 */
package eu.syrelio.features.order.confirmation

import android.app.Activity
import eu.syrelio.databinding.ActivityOrderConfirmationBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate : ReadOnlyProperty<Activity, ActivityOrderConfirmationBinding> {

    private var cachedBinding: ActivityOrderConfirmationBinding? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityOrderConfirmationBinding {
        // The root is not attached here, so the caller must still hand it to setContentView.
        return cachedBinding ?: ActivityOrderConfirmationBinding.inflate(
            thisRef.layoutInflater, thisRef.findViewById(android.R.id.content), false
        ).also { cachedBinding = it }
    }
}
