/*
 * Stores one property value and ties its writes to an Epoxy controller. Reads return the stored
 * value. Writes compare the old and new values with null-aware equality, and only when they differ
 * do they store the value and call requestModelBuild on the owning controller.
 */
package eu.syrelio.forms;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

/**
 * Property delegate that requests a model rebuild of its controller whenever the value changes.
 */
public final class ModelRebuildDelegate<T> implements ReadWriteProperty<Object, T> {
    /**
     * The Object overloads cast the owner, so using this delegate on anything other than an
     * EpoxyController throws ClassCastException.
     */
    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return getValue((EpoxyController) thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        setValue((EpoxyController) thisRef, property, value);
    }

    public T getValue(EpoxyController thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    public void setValue(EpoxyController thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        if (!Intrinsics.areEqual(this.value, value)) {
            this.value = value;
            thisRef.requestModelBuild();
        }

    }

    private T value;

    public ModelRebuildDelegate(T t) {
        this.value = t;
    }

}
