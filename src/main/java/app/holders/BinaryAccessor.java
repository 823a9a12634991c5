package app.holders;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

/**
 * BinaryAccessor represents a holder to read a value for two keys.
 */
public interface BinaryAccessor extends KProperty, Function2 {

    interface BinarySource extends SelectableItem, Function2 {}

    /**
     * Takes two keys, and their order is part of the call.
     */
    Object combine(final Object keyA, final Object keyB);

    BinarySource getSource();
}
