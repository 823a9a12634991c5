/*
 * Validates, compares, hashes and prints channel group IDs kept as plain Strings; create returns
 * its argument itself.
 */
package app.phone.format;

import java.util.Objects;

/**
 * Helpers for the channel group ID value, which wraps a non-empty string.
 */
abstract class ChannelGroupId {
    public static String create(String string) {
        // A null string throws NullPointerException from length() before this check is reached.
        if (string.length() <= 0) {
            throw new IllegalArgumentException("Channel group ID must not be empty");
        }
        return string;
    }

    public static final boolean areEqual(String first, String second) {
        return Objects.equals(first, second);
    }

    /**
     * Throws on null, unlike areEqual.
     */
    public static int hashCodeOf(String string) {
        return string.hashCode();
    }

    public static String toStringOf(String string) {
        return "ChannelGroupId(string=" + string + ")";
    }
}
