/*
 * Lazily inflates the terms list layout binding on its first read and caches it in this delegate,
 * so later reads return the same views. It inflates without attaching, so the caller must pass the
 * root to setContentView.
 */
package eu.syrelio.features.termslist

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import eu.syrelio.databinding.ActivityTermsListBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BindingDelegate : ReadOnlyProperty<Activity, ActivityTermsListBinding> {

    private var bindingValue: ActivityTermsListBinding? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): ActivityTermsListBinding {
        bindingValue?.let { return it }
        // The !! throws if the activity has no content frame yet.
        val rootView: ViewGroup = thisRef.findViewById<ViewGroup>(android.R.id.content)!!
        val inflater: LayoutInflater = thisRef.layoutInflater
        val binding: ActivityTermsListBinding = ActivityTermsListBinding.inflate(inflater, rootView, false)
        bindingValue = binding
        return binding
    }
}
