package app.holders;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function1;

/**
 * KeyedAccessor represents a holder to read a value for a key.
 */
public interface KeyedAccessor extends KProperty, Function1 {

    interface Source extends SelectableItem, Function1 {
    }

    /**
     * Looks up the value for a single key. BinaryAccessor covers the two-key case.
     */
    Object get(final Object key);

    Source getSource();
}
