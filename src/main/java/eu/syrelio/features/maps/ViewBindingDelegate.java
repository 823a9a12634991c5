/*
 * Lazily creates a view binding for a MapBaseFragment and caches it until the fragment's view
 * lifecycle is destroyed. getValue checks the view lifecycle, then returns the cached binding or
 * builds a new one from requireView with the factory. A new binding is stored through
 * BindingPropertyReference, and an observer is registered that clears it on destroy.
 */
package eu.syrelio.features.maps;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class ViewBindingDelegate<VB extends ViewBinding> implements ReadOnlyProperty {

    private final Function1<? super View, ? extends VB> bindingFactory;
    /**
     * This is null before the first access and again after the view is destroyed.
     */
    private VB binding;

    private final class BindingLifecycleObserver implements DefaultLifecycleObserver {
        public BindingLifecycleObserver() {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Clearing the cache makes the next access, on a new view, build a fresh binding. The
            // observer then removes itself, so it runs only once.
            ViewBindingDelegate.this.binding = null;
            owner.getLifecycle().removeObserver(this);
        }
    }

    public ViewBindingDelegate(Function1<? super View, ? extends VB> bindFunction) {
        this.bindingFactory = bindFunction;
    }

    /**
     * These static accessors let BindingPropertyReference reach the private field.
     */
    public static final ViewBinding getBinding(ViewBindingDelegate delegate) {
        return delegate.binding;
    }

    public static final void setBinding(ViewBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return resolveBinding((MapBaseFragment) thisRef, property);
    }

    public VB resolveBinding(MapBaseFragment thisRef, KProperty<?> property) {
        // The check fails only when the view lifecycle is DESTROYED, the one state below
        // INITIALIZED.
        if (!thisRef.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("The fragment's view lifecycle is not initialized".toString());
        }
        VB vb = this.binding;
        if (vb != null) {
            return vb;
        }
        Function1<? super View, ? extends VB> function1 = this.bindingFactory;
        View requireView = thisRef.requireView();
        VB newBinding = function1.invoke(requireView);
        // The new binding is written through the property reference, which ends up calling
        // setBinding on this delegate.
        new BindingPropertyReference(this).set(newBinding);
        // Drops the binding again once the fragment's view is destroyed.
        thisRef.getViewLifecycleOwner().getLifecycle().addObserver(new BindingLifecycleObserver());
        return newBinding;
    }
}
