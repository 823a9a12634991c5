package app.holders;

import functions.p_2;

/**
 * BinaryAccessor represents a holder to read a value for two keys.
 */
public interface BinaryAccessor extends DelegatedProperty, p_2 {

    interface BinarySource extends SelectableItem, p_2 {}

    /**
     * Takes two keys, and their order is part of the call.
     */
    Object combine(final Object keyA, final Object keyB);

    BinarySource getSource();
}
