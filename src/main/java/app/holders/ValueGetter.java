package app.holders;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

/**
 * ValueGetter represents any holder to read a value.
 */
public interface ValueGetter extends KProperty, Function0 {

    /**
     * Returns the held value without needing a key.
     */
    Object get();
}
