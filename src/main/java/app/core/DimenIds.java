package app.core;

public abstract class DimenIds {

    /**
     * Not final, so not inlined. Slots 04 to 06 are consecutive, but 07 jumps by 5, so never step
     * between them.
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

}
