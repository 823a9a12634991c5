/*
 * Returns the language code of the JVM's default Locale, such as "ja" for a Japanese default, and
 * reads it again on every call.
 */
package app.ui;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * ロケールユーティリティー
 */
public final class LocaleProvider {
    public final String getCurrentLanguage() {
        String str = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(str, "getLanguage(...)");
        return str;
    }
}
