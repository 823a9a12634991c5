/*
 * Holds colour resource IDs as public static ints, some as fixed numbers and the named ones copied
 * from R.
 */
package app.core;

import eu.syrelio.R;

public abstract class ColorIds {

    /**
     * The numbered slots are literal integers and are not read from R, so they match only while
     * the resource table keeps those IDs. None of these fields is final, so any code can reassign
     * one and every reader sees the change.
     */
    public static int colorSlot01 = 2131099678;

    public static int colorSlot02 = 2131099742;
    public static int colorSlot03 = 2131099822;
    public static int colorSlot04 = 2131099828;

    public static int colorSlot05 = 2131099829;

    public static int colorSlot06 = 2131099830;

    public static int colorSlot07 = 2131099832;

    public static int colorSlot08 = 2131099833;
    public static int colorSlot09 = 2131100911;

    public static int colorSlot10 = 2131100912;
    public static int colorSlot11 = 2131100913;

    // Named colours that the code reads; each points at the R entry of that colour.
    public static int addressIconTint = R.color.address_icon_tint;
    public static int divider = R.color.divider;
    public static int dividerColor = R.color.divider_color;
    public static int formButtonBackground = R.color.form_button_background;
}
