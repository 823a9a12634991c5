/*
 * Enum whose constants each carry a fixed pattern string; toString returns that string instead of
 * the constant name.
 */
package app.activeorder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFilter {
    ALL("FIX|STATUS|DYNAMISCH|FAHRERFAHRZEUG"),
    IN_PROGRESS("FIX|STATUS|DYNAMISCH|FAHRERFAHRZEUG");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String pattern;

    OrderFilter(String str) {
        this.pattern = str;
    }

    @Override
    public String toString() {
        return this.pattern;
    }
}
