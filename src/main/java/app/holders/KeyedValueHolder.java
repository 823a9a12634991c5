package app.holders;

/**
 * Combines KeyedAccessor and DelegatedProperty and adds no members.
 */
public interface KeyedValueHolder extends KeyedAccessor, DelegatedProperty {
}
