/*
 * Two layout resource ids held as reassignable public static ints.
 */
package app.core2;

public abstract class LayoutResIds {

    public static int layoutA = 2131558809;

    public static int layoutB = 2131558810;

}
