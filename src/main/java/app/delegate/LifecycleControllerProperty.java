/*
 * Property delegate for an Epoxy controller tied to a fragment's view lifecycle: assigning stores
 * the controller and registers an observer on the view lifecycle, reading returns it or throws
 * while none is set, and on ON_DESTROY of that lifecycle the observer clears the reference.
 */
package app.delegate;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log.Logger;

import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.common.base.BaseFragment;

import kotlin.properties.ReadWriteProperty;

public final class LifecycleControllerProperty<T extends EpoxyController> implements ReadWriteProperty<Object, T> {
    /**
     * A single observer instance is reused for every assignment.
     */
    private final ClearOnDestroyObserver observer = new ClearOnDestroyObserver();
    private T controller;

    @NonNull
    public T resolveController(@NonNull BaseFragment thisRef, @NonNull KProperty property) {
        // After the view lifecycle is destroyed, reads throw here until a controller is assigned
        // again.
        if (this.controller != null) {
            return this.controller;
        }
        throw new IllegalStateException("Controller not yet initialized");
    }

    @Override
    public void setValue(Object thisRefObj, KProperty<?> property, T valueObj) {
        // The owner must be a BaseFragment; any other type fails the cast.
        assignController((BaseFragment) thisRefObj, property, valueObj);
    }

    public void assignController(@NonNull BaseFragment thisRef, @NonNull KProperty property, @NonNull T value) {
        this.controller = value;
        // Must run while the fragment has a view, since the view lifecycle owner is unavailable
        // otherwise.
        thisRef.getViewLifecycleOwner().getLifecycle().addObserver(this.observer);
    }

    @Override
    @NonNull
    public T getValue(Object thisRefObj, KProperty<?> property) {
        return resolveController((BaseFragment) thisRefObj, property);
    }

    private final class ClearOnDestroyObserver implements LifecycleEventObserver {
        public ClearOnDestroyObserver() {
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_DESTROY) {
                return;
            }
            Logger.debug("Clearing controller " + LifecycleControllerProperty.this.controller + " on destroy");
            // Only the reference is cleared; later reads throw through resolveController.
            LifecycleControllerProperty.this.controller = null;
        }
    }
}
