package sourcemap;

public abstract class SourceMapUtils {
    // Reads two chars as a 14-bit value (7 bits each).
    public static final int readIndex(String text, int offset) {

        // Example: chars with codes 1 and 5 give 128 + 5 = 133.
        return (text.charAt(offset) << 7) + text.charAt(offset + 1);
    }


}
