package app.holders;

import util.c_2;

/**
 * Combines Item and c_2 and declares no members of its own.
 */
public interface SelectableItem extends Item, c_2 {
}
