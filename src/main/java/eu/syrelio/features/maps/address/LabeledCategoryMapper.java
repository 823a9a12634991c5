/*
 * Pairs the category captured at construction with the label the user typed in the label dialog,
 * which gives the input BookmarkFactory expects.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.BookmarkCategory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

final class LabeledCategoryMapper extends Lambda<Pair<BookmarkCategory, String>> implements Function1<String, Pair<BookmarkCategory, String>> {
    final BookmarkCategory category;

    LabeledCategoryMapper(BookmarkCategory bookmarkCategory) {
        super(1);
        this.category = bookmarkCategory;
    }

    public final Pair<BookmarkCategory, String> toLabeledCategory(String label) {
        // The label is passed through as given, with no trimming or empty check.
        return new Pair<>(this.category, label);
    }

    @Override
    public Pair<BookmarkCategory, String> invoke(String label) {
        return toLabeledCategory(label);
    }
}
