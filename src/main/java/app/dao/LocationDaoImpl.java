/*
 * Reads and writes addresses, their visits and their bookmarks in a Room database through
 * hand-written SQL. Every single write runs in its own transaction on reusable compiled
 * statements. The inherited saveLocations and addBookmark are wrapped here so that everything they
 * write commits together. Reads come in three forms: findLocation runs at once on the calling
 * thread, getLastLocation and getFavoriteLocations run when their Maybe is subscribed, and
 * recentLocations and observeInBounds rerun through RxRoom whenever the location or
 * recent_location table changes. Every read turns cursor rows into Location2 objects through
 * readLocations.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.location.model.FavoriteLocation;
import app.location.model.FavoriteLocationEntity;
import app.location.model.Location2;
import app.location.model.RecentLocationEntity;
import app.util.date.DateConverter;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Room-backed store of the addresses the user went to (location, with one recent_location row per
 * visit) and of the bookmarks kept for them (favorite_location). A location's row id is kept in
 * Location2's id.
 */
public final class LocationDaoImpl extends LocationDao {
    /**
     * Turns a visit's lastAccess into milliseconds for storage, where a null result is stored as
     * NULL.
     */
    private final DateConverter dateConverter = new DateConverter();
    /**
     * The database that every statement, query and transaction in this class runs against.
     */
    private final RoomDatabase database;
    /**
     * Insert adapters built once per DAO. Room compiles each query on first use and reuses the
     * compiled statement after that.
     */
    private final EntityInsertionAdapter<Location2> locationInsertAdapter;
    private final EntityInsertionAdapter<RecentLocationEntity> visitInsertAdapter;
    private final EntityInsertionAdapter<FavoriteLocationEntity> bookmarkInsertAdapter;
    /**
     * These shared statements are used in pairs: each acquire is matched by a release in a finally
     * block, so the statement can be used again by the next call.
     */
    private final SharedSQLiteStatement updateLocationStatement;
    private final SharedSQLiteStatement deleteLocationStatement;
    private final SharedSQLiteStatement deleteOlderBookmarksStatement;
    private final SharedSQLiteStatement deleteBookmarkStatement;

    public LocationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.locationInsertAdapter = new EntityInsertionAdapter<Location2>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE: an address that is already stored returns -1 and records no visit.
                return "INSERT OR IGNORE INTO `location` (`countryCode`,`city`,`zip`,`street`,`streetNumber`,`country`,`latitude`,`longitude`,`label`,`poiName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Delegates to bindLocation, whose indices 1 to 10 follow the column order of the
            // INSERT above.
            @Override
            protected void bind(SupportSQLiteStatement statement, Location2 location) {
                bindLocation(statement, location);
            }
        };
        this.visitInsertAdapter = new EntityInsertionAdapter<RecentLocationEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites an existing row that collides on a unique or primary key
                // instead of failing.
                return "INSERT OR REPLACE INTO `recent_location` (`locationId`,`lastAccess`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecentLocationEntity visit) {
                // A visit's location id is always bound, while lastAccess may be NULL.
                statement.bindLong(1, visit.getLocationId());
                Long lastAccess = dateConverter.toMillis(visit.getLastAccess());
                // A NULL lastAccess ranks lowest in SQLite, so such visits come last in the DESC
                // orderings used by the queries below.
                if (lastAccess == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, lastAccess);
                }
            }
        };
        this.bookmarkInsertAdapter = new EntityInsertionAdapter<FavoriteLocationEntity>(database) {
            @Override
            protected String createQuery() {
                // A bookmark saved again replaces the earlier row for its id.
                return "INSERT OR REPLACE INTO `favorite_location` (`bookmarkId`,`locationId`,`categoryId`,`categoryLabel`,`categoryIcon`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavoriteLocationEntity bookmark) {
                // The bookmark id, category id and category label are bound with bindString and
                // must not be null. Only the icon is bound as NULL when it is absent.
                statement.bindString(1, bookmark.getBookmarkId());
                statement.bindLong(2, bookmark.getLocationId());
                statement.bindString(3, bookmark.getCategoryId());
                statement.bindString(4, bookmark.getCategoryLabel());
                if (bookmark.getCategoryIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, bookmark.getCategoryIcon());
                }
                statement.bindLong(6, bookmark.getTimestamp());
            }
        };
        // IFNULL maps a stored NULL poiName to an empty string, so passing "" selects address rows
        // that have no point of interest.
        this.updateLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the coordinates and the country name can differ between two records of the
                // same address; the address fields themselves identify the row.
                return "UPDATE location SET country = ?, latitude = ?, longitude = ? WHERE countryCode = ? AND city = ? AND zip = ? AND street = ? AND streetNumber = ? AND label = ? AND IFNULL(poiName, '') = ?";
            }
        };
        this.deleteLocationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes a single location row by its id.
                return "DELETE FROM location WHERE id = ?";
            }
        };
        this.deleteOlderBookmarksStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict: with a timestamp of 1000, a bookmark at 999 is deleted
                // and one at exactly 1000 is kept.
                return "DELETE FROM favorite_location WHERE timestamp < ?";
            }
        };
        this.deleteBookmarkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A bookmark is matched by its id alone.
                return "DELETE FROM favorite_location WHERE bookmarkId = ?";
            }
        };
    }

    /**
     * Shared by the location insert. A null poiName from getPoiNameNullable is stored as NULL
     * rather than as an empty string.
     */
    private static void bindLocation(SupportSQLiteStatement statement, Location2 location) {
        statement.bindString(1, location.getCountryCode());
        statement.bindString(2, location.getCity());
        statement.bindString(3, location.getZip());
        statement.bindString(4, location.getStreet());
        statement.bindString(5, location.getStreetNumber());
        statement.bindString(6, location.getCountry());
        statement.bindDouble(7, location.getLatitude());
        statement.bindDouble(8, location.getLongitude());
        statement.bindString(9, location.getLabel());
        if (location.getPoiNameNullable() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, location.getPoiNameNullable());
        }
    }

    /**
     * Column indices are looked up by name once per cursor and throw if a column is missing, so
     * any query that selects all columns of location can use this. The cursor is read from its
     * current position to the end, which leaves it past the last row.
     */
    private static List<Location2> readLocations(Cursor cursor) {
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int countryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
        int city = CursorUtil.getColumnIndexOrThrow(cursor, "city");
        int zip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
        int street = CursorUtil.getColumnIndexOrThrow(cursor, "street");
        int streetNumber = CursorUtil.getColumnIndexOrThrow(cursor, "streetNumber");
        int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
        int latitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
        int longitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
        int label = CursorUtil.getColumnIndexOrThrow(cursor, "label");
        int poiName = CursorUtil.getColumnIndexOrThrow(cursor, "poiName");
        // getCount sizes the list, so it does not need to grow while rows are added.
        List<Location2> locations = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Location2 location = new Location2(
                    cursor.getString(countryCode),
                    cursor.getString(city),
                    cursor.getString(zip),
                    cursor.getString(street),
                    cursor.getString(streetNumber),
                    cursor.getString(country),
                    cursor.getDouble(latitude),
                    cursor.getDouble(longitude),
                    cursor.getString(label),
                    cursor.isNull(poiName) ? null : cursor.getString(poiName));
            // The id is not a constructor argument, so it is set after the object is built.
            location.setId(cursor.getLong(id));
            locations.add(location);
        }
        return locations;
    }

    /**
     * Closes the cursor even when reading fails. The RoomSQLiteQuery is not released here; the
     * caller that acquired it is responsible for that.
     */
    private List<Location2> query(RoomSQLiteQuery statement) {
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return readLocations(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public Location2 findLocation(String countryCode, String city, String zip, String street, String streetNumber, String label, String poiName) {
        // Runs at once on the calling thread and returns at most one row because of LIMIT 1.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE countryCode = ? AND city = ? AND zip = ? AND street = ? AND streetNumber = ? AND label = ? AND IFNULL(poiName, '') = ? LIMIT 1", 7);
        // A null poiName becomes "" so that it matches the IFNULL in the WHERE clause. For
        // example, searching with no point of interest finds the stored row whose poiName is NULL.
        // Any other null argument is bound as NULL, which never equals anything in SQL, so the
        // search then finds nothing.
        String[] values = {countryCode, city, zip, street, streetNumber, label, poiName == null ? "" : poiName};
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, values[i]);
            }
        }
        // Room's guard, checked before a blocking query runs on this database.
        database.assertNotSuspendingTransaction();
        try {
            List<Location2> found = query(statement);
            // Returns null when no address matches.
            return found.isEmpty() ? null : found.get(0);
        } finally {
            // Gives the query back to Room's pool once its rows have been read.
            statement.release();
        }
    }

    /**
     * The most recently visited location; empty when none was visited.
     */
    @Override
    public Maybe<Location2> getLastLocation() {
        // The query is acquired when this method is called, but it only runs when the Maybe is
        // subscribed. Returning null from the callable makes the Maybe complete empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT location.* FROM location JOIN recent_location ON recent_location.locationId = location.id ORDER BY recent_location.lastAccess DESC LIMIT 1", 0);
        return Maybe.fromCallable(new Callable<Location2>() {
            @Override
            public Location2 call() {
                List<Location2> found = query(statement);
                return found.isEmpty() ? null : found.get(0);
            }

            // The query is released only when the callable is garbage collected, so each
            // subscription to the same Maybe can run it again.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The bookmarks with their locations, in the order they were stored (the order of the list
     * saved last).
     */
    @Override
    public Maybe<List<FavoriteLocation>> getFavoriteLocations() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_location JOIN location ON location.id = favorite_location.locationId ORDER BY favorite_location.rowid", 0);
        return Maybe.fromCallable(new Callable<List<FavoriteLocation>>() {
            @Override
            public List<FavoriteLocation> call() {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // readLocations uses up the whole cursor first. The loop then moves back to
                    // row i to read the bookmark columns for the i-th location, keeping each pair
                    // on the same row. For example, with three rows, the second pass of the loop
                    // moves to position 1.
                    List<Location2> locations = readLocations(cursor);
                    int bookmarkId = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkId");
                    int locationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                    int categoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
                    int categoryIcon = CursorUtil.getColumnIndexOrThrow(cursor, "categoryIcon");
                    int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    List<FavoriteLocation> favorites = new ArrayList<>(locations.size());
                    for (Location2 location : locations) {
                        cursor.moveToPosition(favorites.size());
                        // The constructor takes the location id first and then the bookmark id,
                        // which is the reverse of the column order in the table.
                        FavoriteLocation favorite = new FavoriteLocation(cursor.getLong(locationId), cursor.getString(bookmarkId),
                                cursor.getString(categoryId), cursor.getString(categoryLabel),
                                cursor.isNull(categoryIcon) ? null : cursor.getString(categoryIcon), cursor.getLong(timestamp));
                        favorite.setLocation(location);
                        favorites.add(favorite);
                    }
                    return favorites;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The last maxItems distinct locations visited, most recent first; updates when a visit is
     * recorded.
     */
    @Override
    public Observable<List<Location2>> recentLocations(int maxItems) {
        // The subquery reduces each location to its latest visit, so an address visited many times
        // appears only once. For example, visits to A at 10, B at 20 and A at 30 with maxItems 2
        // give A and then B.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT location.* FROM location JOIN (SELECT locationId, MAX(lastAccess) AS lastAccess FROM recent_location GROUP BY locationId) AS visits ON visits.locationId = location.id ORDER BY visits.lastAccess DESC LIMIT ?", 1);
        // maxItems is bound once, so every rerun of this Observable uses the same limit.
        statement.bindLong(1, maxItems);
        // RxRoom runs the callable again and emits a new list each time either table listed here
        // changes.
        return RxRoom.createObservable(database, false, new String[]{"location", "recent_location"}, new Callable<List<Location2>>() {
            @Override
            public List<Location2> call() {
                return query(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Locations inside the box, at most limit of them, the most recently visited first.
     */
    @Override
    protected Observable<List<Location2>> observeInBounds(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, int limit) {
        // The LEFT JOIN keeps addresses that were never visited. Their lastAccess is NULL, so they
        // sort after every visited one. BETWEEN includes both bounds, and a minimum greater than
        // its maximum matches no rows.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT location.* FROM location LEFT JOIN (SELECT locationId, MAX(lastAccess) AS lastAccess FROM recent_location GROUP BY locationId) AS visits ON visits.locationId = location.id WHERE latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ? ORDER BY visits.lastAccess DESC LIMIT ?", 5);
        statement.bindDouble(1, minLatitude);
        statement.bindDouble(2, maxLatitude);
        statement.bindDouble(3, minLongitude);
        statement.bindDouble(4, maxLongitude);
        statement.bindLong(5, limit);
        return RxRoom.createObservable(database, false, new String[]{"location", "recent_location"}, new Callable<List<Location2>>() {
            @Override
            public List<Location2> call() {
                return query(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The insert commits only if setTransactionSuccessful was reached. If the insert throws,
     * endTransaction rolls it back.
     */
    @Override
    public long insertLocation(Location2 location) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id of the location.
            long id = locationInsertAdapter.insertAndReturnId(location);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected long insertVisit(RecentLocationEntity recentLocation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the visit row that was written.
            long id = visitInsertAdapter.insertAndReturnId(recentLocation);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected long insertBookmark(FavoriteLocationEntity favoriteLocation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // With OR REPLACE, a bookmark whose id already exists is written as a new row, and the
            // id of that row is returned.
            long id = bookmarkInsertAdapter.insertAndReturnId(favoriteLocation);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /** Saving several locations is one transaction. */
    @Override
    public void saveLocations(Location2... locations) {
        // The inherited write runs inside this transaction, so any transactions it opens nest
        // within this one. A failure anywhere rolls back everything it wrote.
        database.beginTransaction();
        try {
            super.saveLocations(locations);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addBookmark(Location2 location, String bookmarkId, String category, String label, String poiName, long timestamp) {
        // As with saveLocations, the whole bookmark write commits together or not at all.
        database.beginTransaction();
        try {
            super.addBookmark(location, bookmarkId, category, label, poiName, timestamp);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateLocation(Location2 location) {
        database.assertNotSuspendingTransaction();
        // Parameters 1 to 3 are the new values, and 4 to 10 identify the address row. poiName is
        // read through getPoiName and compared against IFNULL(poiName, ''). When no row matches,
        // nothing changes and no error is raised.
        SupportSQLiteStatement statement = updateLocationStatement.acquire();
        statement.bindString(1, location.getCountry());
        statement.bindDouble(2, location.getLatitude());
        statement.bindDouble(3, location.getLongitude());
        statement.bindString(4, location.getCountryCode());
        statement.bindString(5, location.getCity());
        statement.bindString(6, location.getZip());
        statement.bindString(7, location.getStreet());
        statement.bindString(8, location.getStreetNumber());
        statement.bindString(9, location.getLabel());
        statement.bindString(10, location.getPoiName());
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is returned even when the
            // transaction fails.
            updateLocationStatement.release(statement);
        }
    }

    /** Its visits and bookmarks go with it. */
    @Override
    public void deleteLocation(long id) {
        database.assertNotSuspendingTransaction();
        // Same pattern as updateLocation: acquire, bind, run in a transaction, release. An id that
        // does not exist deletes nothing.
        SupportSQLiteStatement statement = deleteLocationStatement.acquire();
        statement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteLocationStatement.release(statement);
        }
    }

    @Override
    public void deleteOlderThan(long timestamp) {
        database.assertNotSuspendingTransaction();
        // The timestamp must use the same unit as the one stored in bookmarks.
        SupportSQLiteStatement statement = deleteOlderBookmarksStatement.acquire();
        statement.bindLong(1, timestamp);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteOlderBookmarksStatement.release(statement);
        }
    }

    @Override
    public Completable saveBookmark(final FavoriteLocationEntity bookmark) {
        // Nothing is written until the Completable is subscribed. The write then runs on the
        // subscribing thread, and each new subscription writes the bookmark again.
        return Completable.fromAction(() -> insertBookmark(bookmark));
    }

    @Override
    public Completable deleteBookmark(final FavoriteLocationEntity bookmark) {
        // Deferred like saveBookmark. Only the bookmark's id is read, and its other fields play no
        // part in the delete.
        return Completable.fromAction(() -> {
            database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = deleteBookmarkStatement.acquire();
            statement.bindString(1, bookmark.getBookmarkId());
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                deleteBookmarkStatement.release(statement);
            }
        });
    }
}
