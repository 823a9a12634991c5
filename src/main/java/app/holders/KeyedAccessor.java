package app.holders;

import functions.l_2;

/**
 * KeyedAccessor represents a holder to read a value for a key.
 */
public interface KeyedAccessor extends DelegatedProperty, l_2 {

    interface Source extends SelectableItem, l_2 {
    }

    /**
     * Looks up the value for a single key. BinaryAccessor covers the two-key case.
     */
    Object get(final Object key);

    Source getSource();
}
