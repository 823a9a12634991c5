/*
 * Holds one public mutable static int field set to a fixed literal.
 */
package eu.syrelio.forms;

public abstract class FormIdRes {
    public static int viewId = 2131230928;

}
