/*
 * Last step of the bookmark flow: turns a chosen category and label pair into a new Bookmark for
 * the RecentLocation captured at construction.
 */
package eu.syrelio.features.maps.address;

import app.location.model.RecentLocation;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

final class BookmarkFactory extends Lambda<Bookmark> implements Function1<Pair<BookmarkCategory, String>, Bookmark> {
    final RecentLocation location;

    BookmarkFactory(RecentLocation recentLocation) {
        super(1);
        this.location = recentLocation;
    }

    public final Bookmark toBookmark(Pair<BookmarkCategory, String> pair2) {
        BookmarkCategory componentCategory = pair2.component1();
        String bookmarkLabel = pair2.component2();
        // The location is converted to the app address model, then to the API model, and a new
        // Bookmark is built on each call.
        Bookmark bookmark = new Bookmark(AddressMapper.toApiAddress(AddressMapper.toAddress(this.location)));
        // Id and icon come from the category; the label comes separately from the pair.
        bookmark.setCategoryId(componentCategory.getId());
        bookmark.setLabel(bookmarkLabel);
        bookmark.setIcon(componentCategory.getIcon());
        return bookmark;
    }

    @Override
    public Bookmark invoke(Pair<BookmarkCategory, String> pair2) {
        return toBookmark(pair2);
    }
}
