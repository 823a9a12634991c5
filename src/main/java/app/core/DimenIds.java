/*
 * Holds dimension resource IDs as public static ints: literal numbers in the numbered slots and
 * values taken from R in the named fields.
 */
package app.core;

import eu.syrelio.R;

public abstract class DimenIds {

    /**
     * The slot values are literals that are not read from R. No field here is final, so a
     * reassignment at runtime changes the value every reader sees.
     */
    public static int dimenSlot01 = 2131165345;

    public static int dimenSlot02 = 2131165813;

    public static int dimenSlot03 = 2131165814;

    public static int dimenSlot04 = 2131166150;
    public static int dimenSlot05 = 2131166151;
    public static int dimenSlot06 = 2131166152;
    public static int dimenSlot07 = 2131166157;

    public static int dimenSlot08 = 2131166158;
    public static int dimenSlot09 = 2131166182;

    // Named dimensions that the code reads; each points at the R entry of that dimension.
    public static int cornerRadius = R.dimen.corner_radius;
    public static int mapPadding = R.dimen.map_padding;
    public static int productItemSize = R.dimen.product_item_size;
    public static int productItemSpacing = R.dimen.product_item_spacing;
    public static int productSelectedExtraWidth = R.dimen.product_selected_extra_width;
    public static int tutorialCornerSize = R.dimen.tutorial_corner_size;
}
