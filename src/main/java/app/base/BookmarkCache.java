/*
 * Persists bookmarks as favourite-location rows through the DAO and reads them back as a
 * timestamped snapshot, acting as the SnapshotCache for ApiCachedRepository. Saving converts each
 * bookmark's address to a Location2, writes it with its id, category, label and icon, then prunes
 * by a batch timestamp. Loading runs on the io scheduler and rebuilds Bookmark objects through
 * BookmarkEntityMapper, reversing that conversion.
 */
package app.base;

import app.cache.CacheSnapshot;
import app.cache.SnapshotCache;

import app.dao.LocationDao;

import app.location.model.Location2;

import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.address.AddressMapper;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkCache implements SnapshotCache {
    private final LocationDao dao;

    public BookmarkCache(LocationDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }


    @Override
    public void save(Object snapshot) {
        // The snapshot is cast to List without a check; its elements are cast to Bookmark inside
        // storeBookmarks, so a list holding another element type fails there.
        storeBookmarks((List)snapshot);
    }

    @Override
    public Maybe<CacheSnapshot> load() {
        // The DAO query runs on the io scheduler, and each result is mapped by
        // BookmarkEntityMapper to a CacheSnapshot stamped with the load time.
        Maybe v = dao.getFavoriteLocations().subscribeOn(Schedulers.io());

        final Function1 mapper = BookmarkEntityMapper.INSTANCE;

        final Maybe<CacheSnapshot> maybe = v.map(o -> mapEntity(mapper, o));

        Intrinsics.checkNotNullExpressionValue(maybe, "map(...)");

        return maybe;

    }

    private static final CacheSnapshot mapEntity(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CacheSnapshot) mapper.invoke(p0);
    }

    @Override
    public void clear() {
    }

    public void storeBookmarks(final List<Bookmark> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // One millis value stamps every row of this batch and is then handed to deleteOlderThan,
        // so pruning is measured against this batch's stamp and not against a later clock reading.
        final long index = System.currentTimeMillis();
        final Iterable bookmarks = (Iterable)data;
        final Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(bookmarks, 10));
        for (final Object item : bookmarks) {
            final Bookmark bookmark = (Bookmark)item;
            final Address address = AddressMapper.fromApiAddress(bookmark);
            final String street = address.getStreetName();
            final String streetNumber = address.getStreetNumber();
            final String zip = address.getZip();
            final String city = address.getLocality();
            final String country = address.getCountry();
            final String countryCode = address.getCountryIso();
            final String poiName = address.getPoiName();
            // Each null address part becomes an empty string, so Location2 never receives null
            // text. Latitude and longitude pass through unchanged, and the ninth argument is
            // always empty.
            final Location2 bookmarkEntity = new Location2(countryCode == null ? "" : countryCode, city == null ? "" : city,
                    zip == null ? "" : zip, street == null ? "" : street,
                    streetNumber == null ? "" : streetNumber, country == null ? "" : country, address.getLatitude(),
                    address.getLongitude(), "", poiName == null ? "" : poiName);
            final String categoryID = bookmark.getCategoryId();
            final String bookmarkID = bookmark.getId();
            final String categoryLabel = bookmark.getLabel();
            final String id = bookmark.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
            // A bookmark without a category or id throws here, before its row is written. Rows
            // already written for earlier bookmarks in the list remain, and deleteOlderThan is not
            // reached.
            Intrinsics.checkNotNull(categoryID);
            Intrinsics.checkNotNull(bookmarkID);

            dao.addBookmark(bookmarkEntity, bookmarkID, categoryID, categoryLabel, bookmark.getIcon(),
                    index);
            results.add(Unit.INSTANCE);
        }
        dao.deleteOlderThan(index);
    }
}
