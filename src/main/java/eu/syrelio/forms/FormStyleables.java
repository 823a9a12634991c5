/*
 * Holds a one-entry attribute array and a zero index into it.
 */
package eu.syrelio.forms;

public abstract class FormStyleables {
    public static int styleIndex = 0;
    public static int[] attrs;

    static {
        attrs = new int[]{2130969997};
    }

}
