/*
 * Groups attribute id arrays with small int constants. All are public static and non-final, and
 * the arrays are mutable, so any caller can replace a field or change an entry in place. The plain
 * int fields count up from 0, for example attrO through attrS give 0 to 4.
 */
package app.core2;

public abstract class StyleableResIds {

    public static int[] attrsGroupA = {2130969708, 2130969761};

    public static int[] attrsGroupB = {16843173, 16843551, 16844359, 2130968627, 2130969277};

    public static int[] attrsGroupC = {2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969162};

    public static int[] attrsGroupD = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969154, 2130969163,
            2130969164, 2130969165, 2130970036};

    public static int[] attrsGroupE = {16842755, 16842960, 16842961};

    public static int[] attrsGroupF = {16842755, 16842961};

    /**
     * Has no initializer, so Java gives it 0, the start of the run attrJ to attrM.
     */
    public static int attrJ;

    public static int attrK = 1;

    public static int attrL = 2;

    public static int attrM = 3;

    public static int[] attrsGroupG = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] attrsGroupH = {16843173, 16844052};

    public static int[] attrsGroupI = {2130970088, 2130970089, 2130970091, 2130970094};

    public static int attrO;

    public static int attrP = 1;

    public static int attrQ = 2;

    public static int attrR = 3;

    public static int attrS = 4;

    public static int[] attrsGroupN = {2130970090, 2130970092, 2130970095, 2130970096, 2130970097};

    public static int[] attrsGroupT = {2130970093};

    /**
     * Also has no initializer, so it holds Java's default of 0.
     */
    public static int attrU;

}
