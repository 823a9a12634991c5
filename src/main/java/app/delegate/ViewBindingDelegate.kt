package app.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding: [inflate] (from onCreateView) creates it with the binding's
 * inflate function, and it is dropped again when the fragment's view is destroyed, so no binding
 * outlives its views. Reading it while there is none throws (a dialog fragment's first read
 * inflates it, see [get]).
 */
class ViewBindingDelegate<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, VB> {

    private var binding: VB? = null

    /** Inflates the binding into [container] (without attaching) and keeps it while the view lives. */
    fun inflate(layoutInflater: LayoutInflater, container: ViewGroup?): VB {
        val created = inflater(layoutInflater, container, false)
        binding = created
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (binding === created) {
                    binding = null
                }
            }
        })
        return created
    }

    /**
     * The binding of the fragment's current view. A dialog fragment builds its dialog's view
     * before it has one (in onCreateDialog): its first read inflates the binding with the
     * fragment's layout inflater and keeps it.
     */
    fun get(): VB = binding
        ?: (fragment as? DialogFragment)?.let { inflater(it.layoutInflater, null, false).also { created -> binding = created } }
        ?: throw IllegalStateException("The binding of ${fragment.javaClass.simpleName} is read outside its view's lifetime")

    /** The same as [get]. */
    fun getBinding(): VB = get()

    /** The same as [get]. */
    fun getValue(): VB = get()

    override fun getValue(thisRef: Any?, property: KProperty<*>): VB = get()

    companion object {
        @JvmStatic
        fun <VB : ViewBinding> create(
            inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
            fragment: Fragment
        ): ViewBindingDelegate<VB> = ViewBindingDelegate(inflater, fragment)

        /** The same as [create]. */
        @JvmStatic
        fun <VB : ViewBinding> of(
            inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
            fragment: Fragment
        ): ViewBindingDelegate<VB> = ViewBindingDelegate(inflater, fragment)
    }
}
