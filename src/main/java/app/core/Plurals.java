package app.core;

import eu.syrelio.R;

/**
 * Plural string resource ids of the app, by name; each field points at the R entry of the same name.
 */
public abstract class Plurals {

    public static int addressCount = R.plurals.addressCount;
    public static int poiCount = R.plurals.poiCount;
}
