package app.holders;

/**
 * ValueHolder represents a holder to read and set a value.
 */
public interface ValueHolder extends ValueGetter, DelegatedProperty {

    /**
     * Writable counterpart to the get inherited from ValueGetter.
     */
    void set(Object value);
}
