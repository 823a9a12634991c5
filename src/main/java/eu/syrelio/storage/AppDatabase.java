/*
 * Room database whose abstract getters give access to the CostCenterDao, LocationDao and RouteDao
 * data access objects.
 */
package eu.syrelio.storage;

import androidx.room.RoomDatabase;

import app.dao.CostCenterDao;
import app.dao.LocationDao;
import app.dao.RouteDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CostCenterDao getPrimaryDao();

    public abstract LocationDao getSecondaryDao();

    public abstract RouteDao getTertiaryDao();
}
