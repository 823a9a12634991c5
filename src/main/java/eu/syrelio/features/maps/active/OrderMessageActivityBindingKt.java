/*
 * Single setter that writes a BackendApi into the activity's apiService field, replacing any
 * earlier value.
 */
package eu.syrelio.features.maps.active;

import app.network.BackendApi;

public abstract class OrderMessageActivityBindingKt {
   public static void setPendingOption(OrderMessageActivity activity, BackendApi apiService) {
      activity.apiService = apiService;
   }
}
