/*
 * Three string resource ids held as reassignable public static ints.
 */
package app.core2;

public abstract class StringResIds {

    public static int stringA = 2132018328;

    public static int stringB = 2132018329;

    public static int stringC = 2132018330;

}
