package app.holders;

import kotlin.Function;

/**
 * Combines Item and Function and declares no members of its own.
 */
public interface SelectableItem extends Item, Function {
}
