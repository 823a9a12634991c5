package app.core;

import eu.syrelio.R;

public abstract class LayoutAttrs {

    /**
     * Not final, so reads use the current value rather than an inlined constant.
     */
    public static int layoutAttr01 = 2130969733;


    public static int layoutAttr02 = 2130969827;


    public static int layoutAttr03 = 2130969978;


    public static int layoutAttr04 = 2130970052;

    // Named attributes that the code reads; each points at the R entry of that attribute.
    public static int schedulePickerStyle = R.attr.schedulePickerStyle;
    public static int stateValid = R.attr.stateValid;
    public static int timePickerViewStyle = R.attr.timePickerViewStyle;
    public static int versionNumberViewStyle = R.attr.versionNumberViewStyle;
}
