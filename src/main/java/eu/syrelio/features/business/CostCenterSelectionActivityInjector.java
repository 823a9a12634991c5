/*
 * Static helpers that fill dependency fields of a CostCenterSelectionActivity by direct
 * assignment, one field per method.
 */
package eu.syrelio.features.business;

import app.dao.CostCenterDao;
import app.network.BackendApi;

public abstract class CostCenterSelectionActivityInjector {

    public static void injectRouter(CostCenterSelectionActivity activity, BackendApi apiService) {
        activity.apiService = apiService;
    }

    public static void injectPresenter(CostCenterSelectionActivity activity, CostCenterDao costCenterDao) {
        activity.costCenterDao = costCenterDao;
    }

    /**
     * Writes the given string into activity.userId, just as the other two methods set apiService
     * and costCenterDao.
     */
    public static void injectTitle(CostCenterSelectionActivity activity, String userId) {
        activity.userId = userId;
    }
}
