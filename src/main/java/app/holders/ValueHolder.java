package app.holders;

import kotlin.reflect.KProperty;

/**
 * ValueHolder represents a holder to read and set a value.
 */
public interface ValueHolder extends ValueGetter, KProperty {

    /**
     * Writable counterpart to the get inherited from ValueGetter.
     */
    void set(Object value);
}
