/*
 * Sets up the app's Room database: the SQL that creates its tables, the helper that opens it,
 * change tracking and one lazily built instance of each DAO. createOpenHelper hands a delegate to
 * RoomOpenHelper, which runs createAllTables on a new file, dropAllTables on a destructive
 * migration and onOpen on each open. onOpen enables foreign keys before starting the invalidation
 * tracker built by createInvalidationTracker. Cost centres have a full-text copy of their name and
 * description that triggers keep current. Visits and bookmarks hang on locations, and points hang
 * on routes.
 */
package eu.syrelio.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.CostCenterDao;
import app.dao.CostCenterDaoImpl;
import app.dao.LocationDao;
import app.dao.LocationDaoImpl;
import app.dao.RouteDao;
import app.dao.RouteDaoImpl;

/**
 * The database "storage" as Room would generate it: Room.databaseBuilder finds this class by the
 * name AppDatabase_Impl. It creates the schema the DAOs query and hands out one instance of each
 * DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final int VERSION = 1;
    /**
     * Passed as both the identity hash and the legacy hash to RoomOpenHelper, which compares it
     * with the hash stored in an existing database.
     */
    private static final String IDENTITY_HASH = "storage-v1";

    /**
     * Each index and trigger comes after the table it is on. cost_center names its rowid column so
     * the FTS4 table can use it as docid. The triggers delete the old FTS row before an update or
     * delete and insert the new one after an insert or update, so searches see current names and
     * descriptions. In index_location_address SQLite counts NULLs as distinct, so two otherwise
     * equal rows with a null poiName do not collide.
     */
    private static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `cost_center` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `userId` TEXT NOT NULL, `lastUsage` INTEGER, `active` INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_cost_center_userId_id` ON `cost_center` (`userId`, `id`)",
        "CREATE VIRTUAL TABLE IF NOT EXISTS `cost_center_fts` USING FTS4(`name` TEXT NOT NULL, `description` TEXT NOT NULL, content=`cost_center`)",
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_UPDATE BEFORE UPDATE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END",
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_BEFORE_DELETE BEFORE DELETE ON `cost_center` BEGIN DELETE FROM `cost_center_fts` WHERE `docid`=OLD.`rowid`; END",
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_UPDATE AFTER UPDATE ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END",
        "CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_cost_center_fts_AFTER_INSERT AFTER INSERT ON `cost_center` BEGIN INSERT INTO `cost_center_fts`(`docid`, `name`, `description`) VALUES (NEW.`rowid`, NEW.`name`, NEW.`description`); END",
        "CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `street` TEXT NOT NULL, `streetNumber` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `label` TEXT NOT NULL, `poiName` TEXT)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_location_address` ON `location` (`countryCode`, `city`, `zip`, `street`, `streetNumber`, `label`, `poiName`)",
        "CREATE INDEX IF NOT EXISTS `index_location_latitude_longitude` ON `location` (`latitude`, `longitude`)",
        "CREATE TABLE IF NOT EXISTS `recent_location` (`locationId` INTEGER NOT NULL, `lastAccess` INTEGER NOT NULL, PRIMARY KEY(`locationId`, `lastAccess`), FOREIGN KEY(`locationId`) REFERENCES `location`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE TABLE IF NOT EXISTS `favorite_location` (`bookmarkId` TEXT NOT NULL, `locationId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `categoryLabel` TEXT NOT NULL, `categoryIcon` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bookmarkId`), FOREIGN KEY(`locationId`) REFERENCES `location`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE INDEX IF NOT EXISTS `index_favorite_location_locationId` ON `favorite_location` (`locationId`)",
        "CREATE TABLE IF NOT EXISTS `route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startLat` REAL NOT NULL, `startLong` REAL NOT NULL, `endLat` REAL NOT NULL, `endLong` REAL NOT NULL, `validUntil` TEXT, `length` INTEGER NOT NULL, `duration` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `route_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, FOREIGN KEY(`routeId`) REFERENCES `route`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",
        "CREATE INDEX IF NOT EXISTS `index_route_points_routeId` ON `route_points` (`routeId`)",
    };

    /**
     * These are the tables the invalidation tracker watches for changes.
     */
    private static final String[] TABLES = {"cost_center", "cost_center_fts", "location", "recent_location", "favorite_location", "route", "route_points"};

    /**
     * Each DAO is built on first request; volatile lets a DAO set under the lock be seen by
     * threads that read it outside the lock.
     */
    private volatile CostCenterDao costCenterDao;
    private volatile LocationDao locationDao;
    private volatile RouteDao routeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String statement : CREATE_STATEMENTS) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Child tables are dropped before the tables they reference, and the FTS table
                // before its content table; SQLite drops each table's indexes and triggers along
                // with it.
                db.execSQL("DROP TABLE IF EXISTS `route_points`");
                db.execSQL("DROP TABLE IF EXISTS `route`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_location`");
                db.execSQL("DROP TABLE IF EXISTS `recent_location`");
                db.execSQL("DROP TABLE IF EXISTS `location`");
                db.execSQL("DROP TABLE IF EXISTS `cost_center_fts`");
                db.execSQL("DROP TABLE IF EXISTS `cost_center`");
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // The visits, bookmarks and route points go with their location or route.
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Any existing schema is accepted: its tables are not compared with
                // CREATE_STATEMENTS.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the database file, and the open helper factory from the configuration
        // does the actual opening.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        Map<String, String> shadowTables = new HashMap<>(1);
        // Maps the FTS table to its content table, so observers of cost_center_fts are told of
        // writes to cost_center.
        shadowTables.put("cost_center_fts", "cost_center");
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Foreign keys are checked only at commit, so the deletes may run in any order.
            // cost_center_fts is not named because its BEFORE DELETE trigger empties it row by
            // row.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `route_points`");
            db.execSQL("DELETE FROM `route`");
            db.execSQL("DELETE FROM `favorite_location`");
            db.execSQL("DELETE FROM `recent_location`");
            db.execSQL("DELETE FROM `location`");
            db.execSQL("DELETE FROM `cost_center`");
            setTransactionSuccessful();
        } finally {
            // endTransaction rolls back when setTransactionSuccessful was not reached. The
            // checkpoint and VACUUM then shrink the file; VACUUM is skipped inside an enclosing
            // transaction, where SQLite refuses it.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // No DAO needs a type converter.
        converters.put(CostCenterDao.class, Collections.emptyList());
        converters.put(LocationDao.class, Collections.emptyList());
        converters.put(RouteDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This version has no automatic migrations.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public CostCenterDao getPrimaryDao() {
        // The lock is taken only while the DAO is still null, and the second check stops two
        // threads that both saw null from building two instances.
        if (costCenterDao == null) {
            synchronized (this) {
                if (costCenterDao == null) {
                    costCenterDao = new CostCenterDaoImpl(this);
                }
            }
        }
        return costCenterDao;
    }

    @Override
    public LocationDao getSecondaryDao() {
        // Built once in the same way as the cost centre DAO, here for locations.
        if (locationDao == null) {
            synchronized (this) {
                if (locationDao == null) {
                    locationDao = new LocationDaoImpl(this);
                }
            }
        }
        return locationDao;
    }

    @Override
    public RouteDao getTertiaryDao() {
        // Built once in the same way, here for routes and their points.
        if (routeDao == null) {
            synchronized (this) {
                if (routeDao == null) {
                    routeDao = new RouteDaoImpl(this);
                }
            }
        }
        return routeDao;
    }
}
