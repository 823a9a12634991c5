/*
 * The two distribution flavors; lookup holds the entries list built from values().
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Flavor {

    GOOGLE_PLAY,

    HMS;

private static final EnumEntries lookup;

static {

    lookup = EnumEntriesKt.enumEntries(values());

  }
}
