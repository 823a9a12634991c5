/*
 * Static holder of SDK metadata: an enabled flag, a list of supported version strings,
 * single-character yes and no flags, two two-digit codes, a reference string and a version string.
 * A static initializer derives state from seed when the class loads.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkInfo {
    public static final boolean enabled = true;
    private static int seed = 0;
    private static int state = 1;

    public static final char[] emptyChars = new char[0];

    /**
     * Starts empty and is a single mutable list, so anything added to it is seen by every user of
     * the class.
     */
    public static final List entries = new ArrayList();

    public static final List supportedVersions = Arrays.asList("2.1.0", "2.2.0");
    public static final char[] yesFlag = "Y".toCharArray();
    public static final char[] secondYesFlag = "Y".toCharArray();
    public static final char[] noFlag = "N".toCharArray();

    public static final char[] code01 = "01".toCharArray();
    public static final char[] code06 = "06".toCharArray();

    public static String sdkReferenceNumber = "3DS_LOA_SDK_CACC_020100_00063";
    public static String sdkVersion = "2.2.7-5";

    static {
        // Integrity check: with the initial seed the computed value is odd, so nothing is thrown.
        int current = seed;
        // With seed 0: next = (0 ^ 15) + ((0 & 15) << 1) = 15 + 0 = 15, and state becomes 15 % 128
        // = 15.
        int next = (current ^ 15) + ((current & 15) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
