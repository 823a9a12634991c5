/*
 * Room-backed implementation of the cost-center store over a cost_center table and its full-text
 * companion cost_center_fts. The constructor prepares one insert adapter and two reusable update
 * statements on the shared database. Each read builds a fresh bound query and maps every cursor
 * row into a CostCenter2 in the same way, turning lastUsage milliseconds into a Date through the
 * shared DateConverter. The Observable reads run again when their tables change, while
 * getRecentCostCenters reads once per subscription. upsertAll wraps the helper's
 * update-then-insert loop in a single transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RxRoom;

import app.location.model.CostCenter2;
import app.util.date.DateConverter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CostCenterDaoImpl implements CostCenterDao {
    /**
     * One converter instance handles lastUsage in both directions, Date to epoch milliseconds and
     * back, for the insert binder, updateLastUsage and every row mapper.
     */
    private final DateConverter dateConverter = new DateConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CostCenter2> insertAdapter;
    /**
     * Reusable UPDATE statements: each call acquires one, binds it, runs it and releases it in a
     * finally block so later calls can use it again.
     */
    private final SharedSQLiteStatement updateAdapter;
    private final SharedSQLiteStatement updateLastUsageAdapter;

    public CostCenterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CostCenter2>(database) { // from class: app.dao.CostCenterDaoImpl.1
            @Override // EntityInsertionAdapter
            protected String createQuery() {
                // OR IGNORE turns a conflicting row into a no-op instead of an error, so
                // insertAndReturnId yields -1 for it rather than throwing. A null rowid is bound
                // as NULL and SQLite then assigns the next rowid.
                return "INSERT OR IGNORE INTO `cost_center` (`rowid`,`id`,`name`,`description`,`userId`,`lastUsage`,`active`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, CostCenter2 costCenter2) {
                if (costCenter2.getRowId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, costCenter2.getRowId().longValue());
                }
                if (costCenter2.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, costCenter2.getId());
                }
                if (costCenter2.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, costCenter2.getName());
                }
                if (costCenter2.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, costCenter2.getDescription());
                }
                if (costCenter2.getUserId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, costCenter2.getUserId());
                }
                // lastUsage is stored as epoch milliseconds. A null Date becomes NULL, which is
                // what observeUnused filters on to find cost centers that were never used.
                Long dateToTimestamp = CostCenterDaoImpl.this.dateConverter.toMillis(costCenter2.getLastUsage());
                if (dateToTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, dateToTimestamp.longValue());
                }
                // SQLite has no boolean column type, so active is stored as 1 or 0, and the row
                // mappers turn any nonzero value back into true.
                statement.bindLong(7, costCenter2.isActive() ? 1L : 0L);
            }
        };
        this.updateAdapter = new SharedSQLiteStatement(database) { // from class: app.dao.CostCenterDaoImpl.2
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Parameter order is name, description, active, then userId and id for the WHERE
                // clause; updateCostCenter binds its arguments in exactly this order.
                return "UPDATE cost_center SET name = ?, description = ?, active = ? WHERE userId = ? AND id = ?";
            }
        };
        this.updateLastUsageAdapter = new SharedSQLiteStatement(database) { // from class: app.dao.CostCenterDaoImpl.3
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Matches on id alone, so every row with that id receives the new lastUsage
                // whatever its userId.
                return "UPDATE cost_center SET lastUsage = ? WHERE id = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List noCostCenters() {
        return Collections.emptyList();
    }

    @Override // app.dao.CostCenterDao
    public Observable<List<CostCenter2>> observeUnused(final String userId) {
        // Selects one user's active cost centers that have never been used, sorted by name and
        // then description, and returns at most 50 rows.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cost_center WHERE userId = ? AND cost_center.active = 1 AND lastUsage IS NULL ORDER BY name, description LIMIT 50", 1);
        // The user id is bound once here, and the callable below reuses this same bound statement
        // every time the observable runs again.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        // The observable runs the callable again and emits a fresh list whenever a write
        // invalidates cost_center; false means the query does not run inside a transaction.
        return RxRoom.createObservable(this.database, false, new String[]{"cost_center"}, new Callable<List<CostCenter2>>() { // from class: app.dao.CostCenterDaoImpl.4
            @Override // java.util.concurrent.Callable
            public List<CostCenter2> call() throws Exception {
                Cursor cursor = DBUtil.query(CostCenterDaoImpl.this.database, statement, false, null);
                try {
                    // Columns are looked up by name, so the mapping still works if the table's
                    // column order changes; a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUsage");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    // The list is sized to the row count so it does not have to grow while
                    // filling.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long valueOf = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                        String string = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String string2 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String string3 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String string4 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        Long l = cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7));
                        // Example: a row with lastUsage NULL and active 1 becomes a CostCenter2
                        // with a null Date and active true.
                        arrayList.add(new CostCenter2(valueOf, string, string2, string3, string4, CostCenterDaoImpl.this.dateConverter.toDate(l), cursor.getInt(columnIndexOrThrow8) != 0));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor in finally frees it even when mapping throws, while the
                    // statement stays bound for the next run.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement goes back to Room's pool only when this callable is
                // garbage-collected, because every run of the observable needs it.
                statement.release();
            }
        });
    }

    @Override // app.dao.CostCenterDao
    public Observable<List<CostCenter2>> searchCostCenters(final String userId, String query) {
        // Joins each row to its full-text entry through rowid = docid and keeps the user's active
        // rows whose text matches. The query string goes to MATCH as full-text search syntax, and
        // without ORDER BY the up to 10 rows arrive in whatever order the database produces.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cost_center JOIN cost_center_fts ON (cost_center.`rowid` = cost_center_fts.docid) WHERE userId = ? AND cost_center.active = 1 AND cost_center_fts MATCH ? LIMIT 10", 2);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }
        // Both tables are watched, so a change to the rows or to the full-text index runs the
        // search again.
        return RxRoom.createObservable(this.database, false, new String[]{"cost_center", "cost_center_fts"}, new Callable<List<CostCenter2>>() { // from class: app.dao.CostCenterDaoImpl.5
            @Override // java.util.concurrent.Callable
            public List<CostCenter2> call() throws Exception {
                Cursor cursor = DBUtil.query(CostCenterDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUsage");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    // Uses the same row mapping as observeUnused, including the null checks and
                    // the nonzero test for active.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long valueOf = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                        String string = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String string2 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String string3 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String string4 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        Long l = cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7));
                        arrayList.add(new CostCenter2(valueOf, string, string2, string3, string4, CostCenterDaoImpl.this.dateConverter.toDate(l), cursor.getInt(columnIndexOrThrow8) != 0));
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

    @Override // app.dao.CostCenterDao
    public Single<List<CostCenter2>> getRecentCostCenters(final String userId) {
        // Returns the user's three most recently used cost centers, newest first. Unlike the other
        // reads this one does not filter on active, so inactive rows can appear.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cost_center WHERE userId = ? AND lastUsage IS NOT NULL ORDER BY lastUsage DESC LIMIT 3", 1);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        // A Single runs the callable once per subscription and does not react to later writes.
        return RxRoom.createSingle(new Callable<List<CostCenter2>>() { // from class: app.dao.CostCenterDaoImpl.6
            @Override // java.util.concurrent.Callable
            public List<CostCenter2> call() throws Exception {
                Cursor cursor = DBUtil.query(CostCenterDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "lastUsage");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long valueOf = cursor.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow2));
                        String string = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String string2 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String string3 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String string4 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        Long l = cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7));
                        arrayList.add(new CostCenter2(valueOf, string, string2, string3, string4, CostCenterDaoImpl.this.dateConverter.toDate(l), cursor.getInt(columnIndexOrThrow8) != 0));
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

    @Override // app.dao.CostCenterDao
    public void upsertAll(Iterable<CostCenter2> iterable) {
        // A single transaction covers the whole loop. The update and insert transactions nested
        // inside join it, and if any element throws, nothing from the batch is committed.
        this.database.beginTransaction();
        try {
            CostCenterDao.CostCenterDaoHelpers.insertNew(this, iterable);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.CostCenterDao
    public int updateCostCenter(String userId, String id, String name, String description, boolean active) {
        // Room's guard against running this blocking write inside a coroutine-suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the outer finally even
        // when execution throws.
        SupportSQLiteStatement acquire = this.updateAdapter.acquire();
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        if (description == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, description);
        }
        // active is bound as 1 or 0, matching how the insert adapter stores it.
        acquire.bindLong(3, active ? 1L : 0L);
        if (userId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, userId);
        }
        if (id == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, id);
        }
        try {
            this.database.beginTransaction();
            try {
                // Returns the number of rows changed; 0 means no row matched userId and id, which
                // is how insertNew decides to insert.
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateAdapter.release(acquire);
        }
    }

    @Override // app.dao.CostCenterDao
    public int updateLastUsage(String id, Date usageDate) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateLastUsageAdapter.acquire();
        // Example: a Date at epoch millisecond 1000 binds as 1000. A null Date binds NULL and
        // resets lastUsage, so an active row shows up in observeUnused again.
        Long dateToTimestamp = this.dateConverter.toMillis(usageDate);
        if (dateToTimestamp == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, dateToTimestamp.longValue());
        }
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        try {
            this.database.beginTransaction();
            try {
                // Returns how many rows took the new timestamp, which is 0 when no row has this
                // id.
                int executeUpdateDelete = acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateLastUsageAdapter.release(acquire);
        }
    }

    @Override // app.dao.CostCenterDao
    public long insert(CostCenter2 var1) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped the row because of a conflict.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(var1);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }
}
