package app.core;

import eu.syrelio.R;

public abstract class ThemeAttrs {

    /**
     * Fields are not final, so they are read at runtime rather than inlined as constants.
     */
    public static int themeAttr01 = 2130772019;

    public static int themeAttr02 = 2130772027;


    public static int themeAttr03 = 2130772028;

    public static int themeAttr04 = 2130772029;

    public static int themeAttr05 = 2130772030;

    // Named animations that the code loads; each points at the R entry of that animation.
    public static int progressIn = R.anim.progress_in;
    public static int progressIndicator = R.anim.progress_indicator;
    public static int progressOut = R.anim.progress_out;
}
