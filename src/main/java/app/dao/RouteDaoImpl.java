/*
 * Room-backed implementation of the route cache over the route and route_points tables. The
 * constructor prepares two insert adapters and a reusable delete statement. Each insert and the
 * delete runs in its own transaction, and saveRoute wraps the inherited insert-route-then-points
 * sequence in one outer transaction so both commit or roll back together. Reads are lazy Maybes
 * that query once per subscription, and validUntil travels as date text through the shared
 * DateConverter.
 */
package app.dao;

import app.location.model.Route;
import app.location.model.RoutePoint;
import app.map.model.PointLatLng;

import android.database.Cursor;

import app.util.date.DateConverter;

import io.reactivex.Maybe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RouteDaoImpl extends RouteDao {
    /**
     * Formats and parses validUntil as text for the route insert, for cleanCache and for
     * findRouteByCoordinates.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteExpiredAdapter;
    private final EntityInsertionAdapter<Route> routeInsertAdapter;
    private final EntityInsertionAdapter<RoutePoint> routePointInsertAdapter;

    public RouteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.routeInsertAdapter = new EntityInsertionAdapter<Route>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id. Under OR
                // REPLACE, a nonzero id that already exists is replaced by the new row.
                return "INSERT OR REPLACE INTO `route` (`id`,`startLat`,`startLong`,`endLat`,`endLong`,`validUntil`,`length`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, Route entity) {
                statement.bindLong(1, entity.getId());
                statement.bindDouble(2, entity.getStartLat());
                statement.bindDouble(3, entity.getStartLong());
                statement.bindDouble(4, entity.getEndLat());
                statement.bindDouble(5, entity.getEndLong());
                // A null validUntil is stored as NULL, and cleanCache's < comparison is never true
                // for NULL, so cleanCache does not remove such routes.
                String formatIsoDate = dateConverter.formatIsoDate(entity.getValidUntil());
                if (formatIsoDate == null) statement.bindNull(6);
                else statement.bindString(6, formatIsoDate);
                statement.bindLong(7, entity.getLength());
                statement.bindLong(8, entity.getDuration());
            }
        };
        this.routePointInsertAdapter = new EntityInsertionAdapter<RoutePoint>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a conflicting point throw, and the surrounding transaction then
                // ends without committing any point of the batch.
                return "INSERT OR ABORT INTO `route_points` (`id`,`routeId`,`order`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            @Override
            protected void bind(SupportSQLiteStatement statement, RoutePoint entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getRouteId());
                statement.bindLong(3, entity.getOrder());
                statement.bindDouble(4, entity.getLatitude());
                statement.bindDouble(5, entity.getLongitude());
            }
        };
        this.deleteExpiredAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Compares validUntil to the bound value as text, so removal follows date order
                // only as far as the formatted strings sort that way.
                return "DELETE FROM route WHERE validUntil < ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List noRoutes() {
        return Collections.emptyList();
    }

    @Override
    public void saveRoute(Route route, List<PointLatLng> routePoints) {
        // The outer transaction makes the route insert and the point inserts one unit: the inner
        // transactions join it, and a failure in either leaves neither stored.
        this.database.beginTransaction();
        try {
            super.saveRoute(route, routePoints);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int cleanCache(LocalDate before) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteExpiredAdapter.acquire();
        // Returns how many routes were deleted. If the formatted date is null it binds NULL, which
        // matches no row, so 0 is returned.
        String formatIsoDate = this.dateConverter.formatIsoDate(before);
        if (formatIsoDate == null) acquire.bindNull(1);
        else acquire.bindString(1, formatIsoDate);
        try {
            this.database.beginTransaction();
            try {
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is handed back even when the
            // delete throws.
            this.deleteExpiredAdapter.release(acquire);
        }
    }

    @Override
    public long insertRoute(Route route) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the stored route's id, which saveRoute then places in every point.
            long j = this.routeInsertAdapter.insertAndReturnId(route);
            this.database.setTransactionSuccessful();
            return j;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRoutePoints(List<RoutePoint> points) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All points go in through one adapter statement inside a single transaction.
            this.routePointInsertAdapter.insert(points);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe<List<RoutePoint>> getRoutePoints(long routeId) {
        // Points come back sorted by order ascending, restoring the sequence saveRoute numbered.
        // An unknown route id yields an empty list, which the Maybe emits as a value rather than
        // completing empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM route_points WHERE routeId = ? ORDER BY `order` ASC", 1);
        statement.bindLong(1, routeId);
        return Maybe.fromCallable(new Callable<List<RoutePoint>>() {
            @Override
            public List<RoutePoint> call() throws Exception {
                Cursor cursor = DBUtil.query(RouteDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "routeId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    ArrayList arrayList = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // id is read as int and routeId as long, matching the RoutePoint
                        // constructor's argument types.
                        arrayList.add(new RoutePoint(
                                cursor.getInt(columnIndexOrThrow),
                                cursor.getLong(columnIndexOrThrow2),
                                cursor.getInt(columnIndexOrThrow3),
                                cursor.getDouble(columnIndexOrThrow4),
                                cursor.getDouble(columnIndexOrThrow5)
                        ));
                    }
                    return arrayList;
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

    @Override
    public Maybe<Route> findRouteByCoordinates(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Both sides are rounded to 6 decimal places, so 48.1234564 and 48.1234561 both become
        // 48.123456 and match; LIMIT 1 keeps the first matching route.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM route \n        WHERE round(startLat, 6) = round(?, 6) \n        AND round(startLong, 6) = round(?, 6) \n        AND round(endLat, 6) = round(?, 6) \n        AND round(endLong, 6) = round(?, 6)\n        LIMIT 1\n        ", 4);
        statement.bindDouble(1, startLatitude);
        statement.bindDouble(2, startLongitude);
        statement.bindDouble(3, endLatitude);
        statement.bindDouble(4, endLongitude);
        return Maybe.fromCallable(new Callable<Route>() {
            @Override
            public Route call() throws Exception {
                String string;
                Cursor query = DBUtil.query(RouteDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "startLat");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "startLong");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "endLat");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "endLong");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "validUntil");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "length");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    Route route = null;
                    // Only the first row is read. With no row, route stays null, and
                    // Maybe.fromCallable turns that null into an empty completion, which findRoute
                    // relies on.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        double d = query.getDouble(columnIndexOrThrow2);
                        double d2 = query.getDouble(columnIndexOrThrow3);
                        double d3 = query.getDouble(columnIndexOrThrow4);
                        double d4 = query.getDouble(columnIndexOrThrow5);
                        // A NULL validUntil reaches parseIsoDate as null.
                        if (query.isNull(columnIndexOrThrow6)) {
                            string = null;
                        } else {
                            string = query.getString(columnIndexOrThrow6);
                        }
                        route = new Route(j, d, d2, d3, d4, RouteDaoImpl.this.dateConverter.parseIsoDate(string), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8));
                    }
                    return route;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement goes back to Room's pool only when this callable is
                // garbage-collected, since every subscription runs the query with it.
                statement.release();
            }
        });
    }
}
