/*
 * Chooses how LocationPermissionHelper handles a coarse-only grant: request fine access with
 * rationale, or emit COARSE unchanged.
 */
package permission;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoarseFallbackAction {
	REQUEST_FINE,
	DO_NOTHING;

	private final static EnumEntries<CoarseFallbackAction> entries = EnumEntriesKt.enumEntries(values());
}
