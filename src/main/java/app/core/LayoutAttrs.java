package app.core;

public abstract class LayoutAttrs {

    /**
     * Not final, so reads use the current value rather than an inlined constant.
     */
    public static int layoutAttr01 = 2130969733;


    public static int layoutAttr02 = 2130969827;


    public static int layoutAttr03 = 2130969978;


    public static int layoutAttr04 = 2130970052;

}
