/*
 * Declares the cost-center reads and writes, plus a helper that merges incoming cost centers row
 * by row. The helper first runs an UPDATE keyed by user id and id and inserts the element only
 * when that update changed zero rows, so the merge depends on updateCostCenter returning an
 * accurate row count.
 */
package app.dao;

import app.location.model.CostCenter2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface CostCenterDao {

    Observable<List<CostCenter2>> observeUnused(String userId);

    Observable<List<CostCenter2>> searchCostCenters(String userId, String query);

    Single<List<CostCenter2>> getRecentCostCenters(String userId);

    abstract class CostCenterDaoHelpers {
        // Updates each cost center in place and inserts it only when no existing row was updated.
        public static void insertNew(CostCenterDao dao, Iterable<CostCenter2> costCenters) {
            Intrinsics.checkNotNullParameter(costCenters, "costCenters");
            Iterator<CostCenter2> it = costCenters.iterator();
            while (it.hasNext()) {
                CostCenter2 costCenter = it.next();
                // A result of 0 means no stored row has this userId and id, and only then is the
                // element inserted; insert's result is not checked.
                if (dao.updateCostCenter(costCenter.getUserId(), costCenter.getId(), costCenter.getName(), costCenter.getDescription(), costCenter.isActive()) == 0) {
                    dao.insert(costCenter);
                }
            }
        }
    }

    void upsertAll(Iterable<CostCenter2> iterable);

    /**
     * Returns the number of rows changed, which the helper above treats as "exists" (nonzero) or
     * "absent" (0).
     */
    int updateCostCenter(String userId, String id, String name, String description, boolean active);

    int updateLastUsage(String str, Date date);

    long insert(CostCenter2 var1);
}
