package app.holders;

import functions.a_2;

/**
 * ValueGetter represents any holder to read a value.
 */
public interface ValueGetter extends DelegatedProperty, a_2 {

    /**
     * Returns the held value without needing a key.
     */
    Object get();
}
