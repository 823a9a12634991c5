package app.holders;

import kotlin.reflect.KProperty;

/**
 * Combines KeyedAccessor and KProperty and adds no members.
 */
public interface KeyedValueHolder extends KeyedAccessor, KProperty {
}
