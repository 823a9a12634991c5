/*
 * First dialog step: takes the fetched category list, adds the "other" category from
 * BookmarkCategory.getOtherCategory, and opens the category picker on the combined list.
 */
package eu.syrelio.features.maps.address;

import androidx.fragment.app.FragmentActivity;

import eu.syrelio.api.model.BookmarkCategory;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import io.reactivex.MaybeSource;

import java.util.List;

import kotlin.jvm.internal.Lambda;

final class CategoriesWithCurrent extends Lambda<MaybeSource<BookmarkCategory>> implements Function1<List<BookmarkCategory>, MaybeSource<BookmarkCategory>> {
    final FragmentActivity activity;

    CategoriesWithCurrent(FragmentActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final MaybeSource<BookmarkCategory> resolveCategories(List<BookmarkCategory> categories) {
        // CollectionsKt.plus returns a new list and leaves the input unchanged. The extra category
        // always goes last, so even an empty fetched list still offers one choice.
        List list = CollectionsKt.plus(categories, BookmarkCategory.getOtherCategory(this.activity));
        return BookmarkPicker.pickCategory(BookmarkPicker.INSTANCE, this.activity, list);
    }

    @Override
    public MaybeSource<BookmarkCategory> invoke(List<BookmarkCategory> categories) {
        return resolveCategories(categories);
    }
}
