/*
 * Lazily builds and caches a view binding for a MandatoryOptionFragment from the first child of
 * the fragment's option container. The first read after the view exists calls the bind function
 * and stores the result through a property reference. It also registers an observer on the view
 * lifecycle. Later reads return the cached binding until that observer clears it on destroy, so
 * the next view gets a fresh binding.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.core.ResourceIds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;

final class MandatoryOptionBindingDelegate implements ReadOnlyProperty {
    /**
     * Cached binding. It is null before the first read and again after the view lifecycle is
     * destroyed.
     */
    private ViewBinding binding;
    /**
     * Turns the container's first child view into a binding. It is called each time a read finds
     * the cache empty.
     */
    private final Function1 bindFunction;

    public MandatoryOptionBindingDelegate(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "bindFunction");
        this.bindFunction = function1;
    }

    public static final ViewBinding getBinding(MandatoryOptionBindingDelegate delegate) {
        return delegate.binding;
    }

    public static final void setBinding(MandatoryOptionBindingDelegate delegate, ViewBinding binding) {
        delegate.binding = binding;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        return requireBinding((MandatoryOptionFragment) obj, property);
    }

    public ViewBinding requireBinding(MandatoryOptionFragment fragment, KProperty property) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Every state except DESTROYED ranks at least INITIALIZED, so only a destroyed view
        // lifecycle reaches the throw below. getViewLifecycleOwner itself throws when the fragment
        // has no view.
        if (fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            ViewBinding rootViewBinding = this.binding;
            if (rootViewBinding != null) {
                return rootViewBinding;
            }
            // requireViewById throws if the container id is missing. first() throws
            // NoSuchElementException if the container has no children.
            View view = ViewCompat.requireViewById(fragment.requireView(), ResourceIds.optionContainer);
            // The binding is created for the first child of the container view
            Object invoke = this.bindFunction.invoke((View) SequencesKt.first(ViewGroupKt.getChildren((ViewGroup) view)));
            new BindingPropertyReference(this).set(invoke);
            // A new observer is added each time the cache is filled. Because it removes itself on
            // destroy, at most one stays attached per cached binding.
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new ViewLifecycleObserver());
            return (ViewBinding) invoke;
        }
        throw new IllegalStateException("The fragment's view lifecycle is not initialized".toString());
    }

    private final class ViewLifecycleObserver implements DefaultLifecycleObserver {
        public ViewLifecycleObserver() {
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            DefaultLifecycleObserver.super.onDestroy(owner);
            // Dropping the binding here keeps the destroyed view from being returned by the next
            // read.
            MandatoryOptionBindingDelegate.this.binding = null;
            owner.getLifecycle().removeObserver(this);
        }
    }
}
