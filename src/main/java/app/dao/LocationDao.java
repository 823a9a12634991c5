/*
 * Abstract location store whose single queries a subclass supplies, with shared logic built on
 * them. saveLocations and addBookmark both find an existing location through its seven address
 * fields. When none is found they insert the location; otherwise they update it. They then attach
 * a visit row or a bookmark row to the resulting location id. observeNearby turns a point and a
 * radius into a latitude/longitude box and hands it to the box query.
 */
package app.dao;

import kotlin.ranges.IntRange;

import app.location.model.FavoriteLocation;
import app.location.model.FavoriteLocationEntity;
import app.location.model.Location2;
import app.location.model.RecentLocationEntity;
import app.map.model.LatLngBounds;
import app.map.model.PointLatLng;

import eu.syrelio.features.map.GeoUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocationDao {
    /**
     * Looks a stored location up by all seven address fields; saveLocations and addBookmark treat
     * a null result as "not stored yet".
     */
    public abstract Location2 findLocation(
            String countryCode,
            String city,
            String zip,
            String street,
            String streetNumber,
            String label,
            String poiName
    );

    public abstract Maybe<Location2> getLastLocation();

    /** The stored bookmarks (favourites), each with its location, in the order they were stored. */
    public abstract Maybe<List<FavoriteLocation>> getFavoriteLocations();

    public abstract Observable<List<Location2>> recentLocations(int maxItems);

    /**
     * Default-argument entry point. When bit 0 of mask is set, the caller left out maxItems and 10
     * is used instead, so mask 1 with maxItems 0 asks for 10. A non-null defaults argument is
     * rejected.
     */
    public static Observable recentLocations$default(
            LocationDao dao,
            int maxItems,
            int mask,
            Object defaults
    ) {
        if (defaults != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: recentLocations"
            );
        }
        return dao.recentLocations((mask & 1) != 0 ? 10 : maxItems);
    }

    protected abstract Observable<List<Location2>> observeInBounds(
            double minLatitude,
            double maxLatitude,
            double minLongitude,
            double maxLongitude,
            int limit
    );

    public final Observable<List<Location2>> observeNearby(
            PointLatLng position,
            double radiusMeters,
            int limit
    ) {
        Intrinsics.checkNotNullParameter(position, "position");

        // Project the position in four directions (0°, 90°, 180°, 270°) to get a bounding box.
        Iterable bearings = new IntRange(0, 3);
        // Capacity comes from the range size, which gives four slots.
        Collection points = new ArrayList(CollectionsKt.collectionSizeOrDefault(bearings, 10));
        for (Iterator iterator = bearings.iterator(); iterator.hasNext(); ) {
            int step = ((IntIterator) iterator).nextInt();
            // Each point lies radiusMeters from position, at bearing 0, 90, 180 and 270 degrees
            // for steps 0 to 3.
            points.add(GeoUtils.INSTANCE.destinationPoint(
                    position,
                    radiusMeters,
                    (double) step * 90.0d
            ));
        }

        // The bounds built from the four points supply the min and max values passed on. Nothing
        // here filters results by true distance, so rows beyond radiusMeters can appear.
        LatLngBounds bounds = LatLngBounds.Companion.boundsOf((List) points);
        // The box query is asked for twice the requested limit, so limit 20 requests up to 40
        // rows.
        return observeInBounds(
                bounds.getMinLat(),
                bounds.getMaxLat(),
                bounds.getMinLong(),
                bounds.getMaxLong(),
                limit * 2
        );
    }

    public abstract long insertLocation(Location2 location);

    protected abstract long insertVisit(RecentLocationEntity recentLocation);

    protected abstract long insertBookmark(FavoriteLocationEntity favoriteLocation);

    public void saveLocations(Location2... locations) {
        Intrinsics.checkNotNullParameter(locations, "locations");

        // One timestamp is taken for the whole call, so every location saved together gets the
        // same visit time.
        Date visitedAt = new Date();
        for (Location2 location : locations) {
            Location2 existing = findLocation(
                    location.getCountryCode(),
                    location.getCity(),
                    location.getZip(),
                    location.getStreet(),
                    location.getStreetNumber(),
                    location.getLabel(),
                    location.getPoiName()
            );

            if (existing == null) {
                // An id of -1 means no row was inserted, and in that case no visit is recorded for
                // the location.
                long id = insertLocation(location);
                if (id != -1L) {
                    insertVisit(new RecentLocationEntity(id, visitedAt));
                }
            } else {
                // The visit is tied to the id of the matching stored row, not to any id carried by
                // the passed location.
                updateLocation(location);
                insertVisit(new RecentLocationEntity(existing.getId(), visitedAt));
            }
        }
    }

    public abstract void updateLocation(Location2 location);

    public abstract void deleteLocation(long id);

    public void addBookmark(
            Location2 location,
            String bookmarkId,
            String category,
            String label,
            String poiName,
            long timestamp
    ) {
        // Only poiName among the object parameters may be null.
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(bookmarkId, "bookmarkId");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(label, "label");

        // Follows the same lookup-then-insert-or-update path as saveLocations, but stores a
        // bookmark row instead of a visit.
        Location2 existing = findLocation(
                location.getCountryCode(),
                location.getCity(),
                location.getZip(),
                location.getStreet(),
                location.getStreetNumber(),
                location.getLabel(),
                location.getPoiName()
        );

        if (existing == null) {
            long id = insertLocation(location);
            // If the insert yields -1, no bookmark is stored and the caller gets no sign of it.
            if (id != -1L) {
                insertBookmark(new FavoriteLocationEntity(id, bookmarkId, category, label, poiName, timestamp));
            }
        } else {
            updateLocation(location);
            insertBookmark(new FavoriteLocationEntity(
                    existing.getId(),
                    bookmarkId,
                    category,
                    label,
                    poiName,
                    timestamp
            ));
        }
    }

    public abstract Completable saveBookmark(FavoriteLocationEntity bookmark);

    /** Removes the stored bookmark with this bookmark's id. */
    public abstract Completable deleteBookmark(FavoriteLocationEntity bookmark);

    /**
     * Removes the bookmarks stored before the given timestamp (milliseconds).
     */
    public abstract void deleteOlderThan(long timestamp);
}
