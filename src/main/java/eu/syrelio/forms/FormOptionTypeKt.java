/*
 * Treats a plain String as a form option type without wrapping it. Construction rejects null and
 * returns the same string, and toString, hashCode and equality all defer to that string.
 */
package eu.syrelio.forms;

import kotlin.jvm.internal.Intrinsics;

public abstract class FormOptionTypeKt {
    public static String constructorImpl(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        return string;
    }

    public static String toStringImpl(String string) {
        // For example, "text" gives FormOptionType(string=text).
        return "FormOptionType(string=" + string + ')';
    }

    public static int hashCodeImpl(String string) {
        return string.hashCode();
    }

    public static final boolean equalsImpl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * The form item type of a product option's type string (the string itself).
     */
    public static String toFormOptionType(String string) {
        return constructorImpl(string);
    }
}
