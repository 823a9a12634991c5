/*
 * Selects which Lazy implementation LazyInit.create builds; entries holds all three constants in
 * declaration order.
 */
package util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LazyMode {
	SYNCHRONIZED,
	PUBLICATION,
	NONE;

	private final static EnumEntries<LazyMode> entries = EnumEntriesKt.enumEntries(values());
}
