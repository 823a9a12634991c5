/*
 * Static helpers that fill dependency fields of a CostCenterCreationActivity by direct assignment,
 * one field per method.
 */
package eu.syrelio.features.business;

import app.dao.CostCenterDao;
import app.network.BackendApi;

public abstract class CostCenterCreationActivityInjector {

    /**
     * Writes the given string into activity.userId. The other two methods likewise set service and
     * costCenterDao.
     */
    public static void injectTitle(CostCenterCreationActivity activity, String userId) {
        activity.userId = userId;
    }

    public static void injectRouter(CostCenterCreationActivity activity, BackendApi service) {
        activity.service = service;
    }

    public static void injectPresenter(CostCenterCreationActivity activity, CostCenterDao costCenterDao) {
        activity.costCenterDao = costCenterDao;
    }
}
