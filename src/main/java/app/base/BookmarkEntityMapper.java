/*
 * Singleton function that turns stored favourite-location rows into API Bookmark objects and wraps
 * them in a CacheSnapshot stamped with the current instant. BookmarkCache.load maps each DAO
 * result through it, reversing the conversion done in storeBookmarks.
 */
package app.base;

import app.cache.CacheSnapshot;

import app.location.model.FavoriteLocation;
import app.location.model.Location2;

import eu.syrelio.api.model.Bookmark;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BookmarkEntityMapper extends Lambda implements Function1 {
    public static final BookmarkEntityMapper INSTANCE = new BookmarkEntityMapper();

    BookmarkEntityMapper() {
        super(1);
    }

    public final CacheSnapshot toBookmarks(List bookmarkEntities) {
        Intrinsics.checkNotNullParameter(bookmarkEntities, "bookmarkEntities");
        Iterable entities = (Iterable)bookmarkEntities;

        Collection bookmarks = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10)));
        Iterator iterator = entities.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            Object item = iterator.next();
            FavoriteLocation favorite = (FavoriteLocation)item;

            Location2 loc = favorite.getLocation();
            // A row without a location aborts the whole conversion with IllegalStateException, so
            // a single such row makes the load fail instead of being skipped.
            if (loc == null) {
                String message = "Required value was null.".toString();
                throw new IllegalStateException(message);
            }
            Bookmark bookmark = new Bookmark();

            bookmark.setStreetNumber(loc.getStreetNumber());
            bookmark.setStreetName(loc.getStreet());
            bookmark.setLongitude(loc.getLongitude());
            bookmark.setLatitude(loc.getLatitude());
            bookmark.setZip(loc.getZip());
            bookmark.setCity(loc.getCity());
            // City fills both city and locality, because storeBookmarks saved the address locality
            // in the city column.
            bookmark.setLocality(loc.getCity());
            // This label is set again from the category label below, and that later value is the
            // one that remains; storeBookmarks likewise saved the bookmark label as the category
            // label.
            bookmark.setLabel(loc.getLabel());
            bookmark.setCountryIso(loc.getCountryCode());
            bookmark.setCountry(loc.getCountry());
            bookmark.setCategoryId(favorite.getCategoryId());
            bookmark.setLabel(favorite.getCategoryLabel());
            bookmark.setId(favorite.getBookmarkId());
            bookmark.setIcon(favorite.getCategoryIcon());
            bookmark.setPoiName(loc.getPoiName());

            bookmarks.add(bookmark);
        }

        // The snapshot time is when the rows were mapped, not when they were stored.
        Instant timestamp = Instant.now();
        Intrinsics.checkNotNullExpressionValue(timestamp, "now(...)");

        return new CacheSnapshot(bookmarks, timestamp);

    }

    @Override
    public Object invoke(Object entities) {
        // An argument that is not a List throws ClassCastException.
        return this.toBookmarks((List)entities);
    }
}
