/*
 * Two migration outcomes; entries wraps values() as a Kotlin EnumEntries list.
 */
package app.signup3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MigrationResult {
    SUCCESS,
    FAILURE_DUPLICATED_USER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
