package app.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Creates view bindings: for a custom view, its binding inflated into the view itself; for a
 * fragment, a [ViewBindingDelegate] and the property that reads it.
 */
object ViewBindingFactory {

    /** Inflates the binding into [parent] with a binding's inflate(inflater, parent) (merge layouts attach themselves). */
    @JvmStatic
    fun <VB : ViewBinding> inflate(parent: ViewGroup, inflater: (LayoutInflater, ViewGroup) -> VB): VB =
        inflater(LayoutInflater.from(parent.context), parent)

    /** Inflates the binding into [parent] with a binding's inflate(inflater, parent, attachToParent), attached. */
    @JvmStatic
    fun <VB : ViewBinding> inflate(parent: ViewGroup, inflater: (LayoutInflater, ViewGroup, Boolean) -> VB): VB =
        inflater(LayoutInflater.from(parent.context), parent, true)

    /** The holder of [fragment]'s binding, created by [inflater] in onCreateView. */
    @JvmStatic
    fun <VB : ViewBinding> viewBinding(fragment: Fragment, inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ViewBindingDelegate<VB> =
        ViewBindingDelegate(inflater, fragment)

    /** The property that reads the binding [delegate] holds. */
    @JvmStatic
    fun <VB : ViewBinding> bindingProperty(delegate: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = delegate
}

/** The same helpers under the name the tdmigration fragments use. */
object ViewBindingKt {
    @JvmStatic
    fun <VB : ViewBinding> viewBinding(fragment: Fragment, inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB): ViewBindingDelegate<VB> =
        ViewBindingFactory.viewBinding(fragment, inflater)

    @JvmStatic
    fun <VB : ViewBinding> bindingProperty(delegate: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = delegate

    @JvmStatic
    fun <VB : ViewBinding> viewBindingProperty(delegate: ViewBindingDelegate<VB>): ReadOnlyProperty<Any?, VB> = delegate
}
