/*
 * Turns a possibly null string into a TextSource: null or zero length gives the shared EMPTY
 * value, any other string a TextSourceLiteral wrapping it.
 */
package eu.syrelio.features.maps.order.product;

import app.ui.text.TextSource;

public abstract class NullableText {

    public static final TextSource fromNullable(String str) {
        return toText(str);
    }
    private static TextSource toText(String str) {
        return (str == null || str.length() == 0) ? TextSource.FormSourceType.EMPTY : new TextSource.TextSourceLiteral(str);
    }
}
