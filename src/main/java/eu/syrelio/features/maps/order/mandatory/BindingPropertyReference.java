/*
 * Wraps the binding field of a MandatoryOptionBindingDelegate as a Kotlin mutable property
 * reference. Reads and writes on the reference go through the delegate's static accessors straight
 * to that field.
 */
package eu.syrelio.features.maps.order.mandatory;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final class BindingPropertyReference extends MutablePropertyReference0Impl {
    BindingPropertyReference(Object obj) {
        super(obj, MandatoryOptionBindingDelegate.class, "binding", "getBinding()Landroidx/viewbinding/ViewBinding;", 0);
    }

    @Override
    public Object get() {
        return MandatoryOptionBindingDelegate.getBinding((MandatoryOptionBindingDelegate) this.receiver);
    }

    @Override
    public void set(Object obj) {
        MandatoryOptionBindingDelegate.setBinding((MandatoryOptionBindingDelegate) this.receiver, (ViewBinding) obj);
    }
}
