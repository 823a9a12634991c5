/*
 * Pads byte arrays to an 8-byte boundary.
 */
package app.migration2;

import kotlin.collections.ArraysKt;

public abstract class PaddingUtils {
    public static final byte[] padToBlockSize(byte[] bytes) {
        return padToBlockSizeInternal(bytes);
    }

    // Pads with spaces up to a multiple of 8 bytes.
    private static final byte[] padToBlockSizeInternal(byte[] bytes) {
        // Example: 13 bytes give remainder 5 and pad 3, so 16 bytes with three trailing 32s (ASCII
        // space); 16 bytes get no padding but are still copied into a new array.
        int remainder = bytes.length % 8;
        int pad = remainder == 0 ? 0 : 8 - remainder;
        byte[] paddedArray = new byte[(bytes.length + pad)];
        ArraysKt.copyInto(bytes, paddedArray, 0, 0, bytes.length);
        for (int i = bytes.length; i < paddedArray.length; i++) {
            paddedArray[i] = 32;
        }
        return paddedArray;
    }
}
