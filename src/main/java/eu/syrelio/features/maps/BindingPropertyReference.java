/*
 * Kotlin property reference to the binding field of one ViewBindingDelegate, so that field can be
 * read and written through the KProperty interface. get and set pass through to the delegate's
 * static accessors.
 */
package eu.syrelio.features.maps;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class BindingPropertyReference extends MutablePropertyReference0Impl {
    BindingPropertyReference(Object obj) {
        // The object given here becomes the receiver, meaning the delegate instance whose field
        // get and set act on.
        super(obj, ViewBindingDelegate.class, "binding", "getBinding()Landroidx/viewbinding/ViewBinding;", 0);
    }

    @Override
    public Object get() {
        return ViewBindingDelegate.getBinding((ViewBindingDelegate) receiver);
    }

    @Override
    public void set(Object obj) {
        ViewBindingDelegate.setBinding((ViewBindingDelegate) receiver, (ViewBinding) obj);
    }
}
