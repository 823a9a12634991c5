/*
 * Compile-time constants: three boolean switches and the list of supported language codes, which
 * includes the regional code nl-BE next to nl.
 */
package app.core;

public abstract class ConfigFlags {

    public static final boolean flagPrimary = true;

    public static final boolean flagSecondary = false;

    public static final boolean flagTertiary = true;

    public static final String[] supportedLanguages = new String[] {"cs", "da", "de", "el", "en", "es", "fr", "nl", "nl-BE", "sl"};

}
