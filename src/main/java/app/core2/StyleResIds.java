/*
 * One style resource id, held as a reassignable public static int.
 */
package app.core2;

public abstract class StyleResIds {

    public static int styleA = 2131951620;

}
