/*
 * Assigns an ApiService to the apiService field of a MandatoryScheduleOptionFragment through a
 * static setter.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.network.ApiService;

public abstract class ApiServiceInjector {
    public static void setApiService(MandatoryScheduleOptionFragment mandatoryScheduleOptionFragment, ApiService apiService) {
        mandatoryScheduleOptionFragment.apiService = apiService;
    }
}
