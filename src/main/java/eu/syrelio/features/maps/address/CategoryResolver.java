/*
 * Second dialog step: turns the picked category into a pair of category and label for
 * BookmarkFactory, either at once or after the label dialog.
 */
package eu.syrelio.features.maps.address;

import app.location.model.RecentLocation;

import androidx.fragment.app.FragmentActivity;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

final class CategoryResolver extends Lambda<MaybeSource<Pair<BookmarkCategory, String>>> implements Function1<BookmarkCategory, MaybeSource<Pair<BookmarkCategory, String>>> {
    final FragmentActivity activity;
    final RecentLocation location;

    CategoryResolver(RecentLocation recentLocation, FragmentActivity activity) {
        super(1);
        this.location = recentLocation;
        this.activity = activity;
    }

    private static Pair mapLabel(Function1 function, Object value) {
        // Unchecked cast of the mapper's result; LabeledCategoryMapper always returns a Pair.
        return (Pair) function.invoke(value);
    }

    public final MaybeSource<Pair<BookmarkCategory, String>> resolveCategoryBookmark(BookmarkCategory category) {
        // Category "0" asks the user for a label; any other category uses its own name
        if ("0".equals(category.getId())) {
            // This bookmark is only handed to the label dialog; BookmarkFactory builds the emitted
            // bookmark anew.
            Bookmark bookmark = new Bookmark(AddressMapper.toApiAddress(AddressMapper.toAddress(this.location)));
            Maybe maybePickLabel = BookmarkPicker.pickLabel(BookmarkPicker.INSTANCE, this.activity, bookmark);
            LabeledCategoryMapper labeledCategoryMapper = new LabeledCategoryMapper(category);
            // If the label Maybe completes empty, no pair is produced and the whole bookmark flow
            // ends with no result.
            Maybe<Pair<BookmarkCategory, String>> maybeB = maybePickLabel.map(value -> mapLabel(labeledCategoryMapper, value));
            return maybeB;
        }
        Maybe<Pair<BookmarkCategory, String>> maybeA = Maybe.just(new Pair(category, category.getName()));
        return maybeA;
    }

    @Override
    public MaybeSource<Pair<BookmarkCategory, String>> invoke(BookmarkCategory category) {
        return resolveCategoryBookmark(category);
    }
}
