/*
 * Holds seven view identifiers as public mutable static ints, each set once to a fixed literal.
 */
package eu.syrelio.forms;

public abstract class FormViewIds {
    public static int firstViewId = 2131361899;
    public static int secondViewId = 2131362062;
    public static int thirdViewId = 2131362352;
    public static int fourthViewId = 2131362386;
    public static int fifthViewId = 2131362897;
    public static int sixthViewId = 2131362928;
    public static int seventhViewId = 2131363024;

}
