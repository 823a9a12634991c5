/*
 * Orders Locale values by language code alone, so locales that share a language compare as equal
 * and their country or variant plays no part.
 */
package language;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class LocaleLanguageComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return ComparisonsKt.compareValues(((Locale) o).getLanguage(), ((Locale) o1).getLanguage());
    }
}
