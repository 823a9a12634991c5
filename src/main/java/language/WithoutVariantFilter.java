/*
 * A one-argument predicate over Locale that is true only when the locale's variant is the empty
 * string. LocaleResolver uses the shared INSTANCE to drop locales that have a variant, such as
 * ja_JP_JP, before matching languages.
 */
package language;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WithoutVariantFilter extends Lambda<Boolean> implements Function1<Locale, Boolean> {
        public static final WithoutVariantFilter INSTANCE = new WithoutVariantFilter();

        WithoutVariantFilter() {
            super(1);
        }

        @Override
        public final Boolean invoke(Locale locale) {
            Intrinsics.checkNotNullParameter(locale, "it");
            return Boolean.valueOf(Intrinsics.areEqual(locale.getVariant(), ""));
        }
}
