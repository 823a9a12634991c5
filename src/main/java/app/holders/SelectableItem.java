package app.holders;

import kotlin.reflect.KCallable;

import kotlin.Function;

/**
 * Combines KCallable and Function and declares no members of its own.
 */
public interface SelectableItem extends KCallable, Function {
}
