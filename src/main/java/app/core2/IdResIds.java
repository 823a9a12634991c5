/*
 * View id constants: twelve ints from viewIdA to viewIdL, each one greater than the last. The
 * fields are non-final, so any code can reassign them at runtime.
 */
package app.core2;

public abstract class IdResIds {

    public static int viewIdA = 2131363168;

    public static int viewIdB = 2131363169;

    public static int viewIdC = 2131363170;

    public static int viewIdD = 2131363171;

    public static int viewIdE = 2131363172;

    public static int viewIdF = 2131363173;

    public static int viewIdG = 2131363174;

    public static int viewIdH = 2131363175;

    public static int viewIdI = 2131363176;

    public static int viewIdJ = 2131363177;

    public static int viewIdK = 2131363178;

    public static int viewIdL = 2131363179;

}
