/*
 * Splits a full name at single spaces after collapsing whitespace. The word count decides the
 * NamePair: the first one or two words form the first name, and the rest form the last name.
 */
package app.migration2;

import kotlin.text.StringsKt;

import app.util.StringKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class NameParser {
    public static final NamePair parse(String fullName) {
        Intrinsics.checkNotNullParameter(fullName, "fullName");
        // An input that collapses to an empty string splits into one empty element, giving two
        // empty names.
        List names = StringsKt.split(StringKt.collapseWhitespace(fullName), new String[]{" "}, false, 0);
        switch (names.size()) {
            case 1:
                return new NamePair((String) names.get(0), "");
            case 2:
                return new NamePair((String) names.get(0), (String) names.get(1));
            case 3:
                return new NamePair(((String) names.get(0)) + " " + ((String) names.get(1)), (String) names.get(2));
            case 4:
                return new NamePair(((String) names.get(0)) + " " + ((String) names.get(1)), ((String) names.get(2)) + " " + ((String) names.get(3)));
            default:
                // Five or more words: "A B C D E" becomes ("A B", "C D E"); limit -1 joins every
                // remaining word.
                return new NamePair(((String) names.get(0)) + " " + ((String) names.get(1)), CollectionsKt.joinToString((Iterable) names.subList(2, names.size()), " ", "", "", -1, "...", null));
        }
    }
}
