@file:JvmName("ViewBindings")

package app.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/*
 * Kotlin forms of the fragment binding helpers: a fragment creates its [ViewBindingDelegate] with
 * the binding's inflate function (and inflates it in onCreateView), and reads the binding through
 * the delegate itself or the property made from it.
 */

/** The holder of this fragment's binding, inflated with [inflater] in onCreateView. */
fun <VB : ViewBinding> Fragment.viewBinding(inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ViewBindingDelegate<VB> =
    ViewBindingDelegate(inflater, this)

/** The holder of [fragment]'s binding, inflated with [inflater] in onCreateView. */
fun <VB : ViewBinding> viewBindingHolder(fragment: Fragment, inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ViewBindingDelegate<VB> =
    ViewBindingDelegate(inflater, fragment)

/** The same as [viewBindingHolder]. */
fun <VB : ViewBinding> createBindingInflater(fragment: Fragment, inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ViewBindingDelegate<VB> =
    ViewBindingDelegate(inflater, fragment)

/** The property that reads the binding [holder] holds. */
fun <VB : ViewBinding> viewBinding(holder: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = holder

/** The same as [viewBinding] (holder). */
fun <VB : ViewBinding> bindingDelegate(holder: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = holder

/** The same as [viewBinding] (holder). */
fun <VB : ViewBinding> bindingFrom(holder: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = holder

/** The property that reads the binding this holder holds. */
fun <VB : ViewBinding> ViewBindingDelegate<VB>.toProperty(): ReadOnlyProperty<Any?, VB> = this

/**
 * The binding of this fragment's view made with [bind] on first access after the view is created,
 * and made again for a new view.
 */
fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    object : ReadOnlyProperty<Fragment, VB> {
        private var boundView: View? = null
        private var binding: VB? = null

        override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): VB {
            val view = thisRef.requireView()
            val current = binding
            if (current != null && boundView === view) return current
            return bind(view).also {
                binding = it
                boundView = view
            }
        }
    }
