package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.delegate.ViewBindingDelegate
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment's view-binding holder built from the binding's inflate function: inflate it from
 * onCreateView, read it while the view lives (see [ViewBindingDelegate]).
 */
fun <VB : ViewBinding> Fragment.viewBindingDelegate(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
): ViewBindingDelegate<VB> = ViewBindingDelegate(inflate, this)

/** The holder as a read-only property, for `val binding by holder.asReadOnlyProperty()`. */
fun <VB : ViewBinding> ViewBindingDelegate<VB>.asReadOnlyProperty(): ReadOnlyProperty<Any?, VB> = this
