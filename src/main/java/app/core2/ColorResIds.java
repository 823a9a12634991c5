/*
 * Color resource ids kept as public static ints that any code may reassign.
 */
package app.core2;

public abstract class ColorResIds {

    public static int colorPrimary = 2131100950;

    public static int colorAccent = 2131100951;

    public static int colorSurface = 2131100954;

    public static int colorOnSurface = 2131100955;

}
