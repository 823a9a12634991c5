package eu.syrelio.features.maps

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with [bindFunction] on first read and keeps the result until the
 * view is destroyed; the next read after that binds the new view.
 */
internal class LifecycleBinder<T>(private val bindFunction: (View) -> T) : ReadOnlyProperty<MapBaseFragment, T> {

    private var value: T? = null

    override fun getValue(thisRef: MapBaseFragment, property: KProperty<*>): T {
        value?.let { return it }
        val bound = bindFunction(thisRef.requireView())
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                value = null
            }
        })
        value = bound
        return bound
    }
}
