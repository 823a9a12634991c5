/*
 * Picks the app's locale from the configuration and narrows the platform's available locales down
 * to supported languages. resolveLocale falls back to English unless the configuration's primary
 * locale passes the compatibility check against ConfigFlags.supportedLanguages.
 * filterSupportedLocales makes a single merge-style pass over two ordered sequences rather than
 * testing each locale against the whole supported list.
 */
package language;

import android.content.Context;

import app.core.ConfigFlags;
import app.ui.LocaleUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class LocaleResolver {
    public static final LocaleResolver INSTANCE = new LocaleResolver();

    private LocaleResolver() {
    }

    public final Locale resolveLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        Locale primaryLocale = LocaleUtilsKt.getPrimaryLocale(context.getResources().getConfiguration());
        Locale locale = new Locale("en");
        // English is passed as the fallback argument, and only a true result lets the primary
        // locale replace it.
        if (LocaleUtilsKt.isCompatibleLocale(locale, ConfigFlags.supportedLanguages, primaryLocale)) {
            locale = primaryLocale;
        }
        Intrinsics.checkNotNull(locale);
        return locale;
    }

    public final List<Locale> filterSupportedLocales(Locale[] availableLocales, String[] supportedLocales) {
        Intrinsics.checkNotNullParameter(availableLocales, "availableLocales");
        Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");
        ArrayList result = new ArrayList();
        Iterator iterator = ArrayIteratorKt.iterator(supportedLocales);
        // The walk starts at Locale.ROOT, whose language is empty, so the first candidate with a
        // non-empty language pulls in the first supported entry. A candidate whose own language is
        // empty matches ROOT and is kept.
        Locale locale = Locale.ROOT;
        // Walks the available locales sorted by language alongside the supported languages,
        // keeping those without a variant whose language is supported.
        Iterator it = SequencesKt.filter(CollectionsKt.asSequence((Iterable) ArraysKt.sortedWith(availableLocales, new LocaleLanguageComparator())), WithoutVariantFilter.INSTANCE).iterator();
        while (it.hasNext()) {
            Locale candidate = (Locale) it.next();
            // supportedLocales must be in ascending order, because its pointer only moves forward.
            // For example, available [fr_FR, de, en_US] with supported [de, fr] gives: de kept;
            // en_US moves the pointer to fr and does not match; fr_FR kept. If the supported list
            // runs out first, the remaining candidates are dropped by the early return.
            while (true) {
                String language = candidate.getLanguage();
                String supportedLanguage = locale.getLanguage();
                Intrinsics.checkNotNullExpressionValue(supportedLanguage, "getLanguage(...)");
                if (language.compareTo(supportedLanguage) <= 0) {
                    break;
                } else if (!iterator.hasNext()) {
                    return result;
                } else {
                    locale = new Locale((String) iterator.next());
                }
            }
            if (Intrinsics.areEqual(candidate.getLanguage(), locale.getLanguage())) {
                result.add(candidate);
            }
        }
        return result;
    }
}
