/*
 * Order lifecycle states, each tied to the JSON name it is read and written as and flagged open or
 * closed. Only FINISHED and CANCELLED are closed, and a pre-order counts as open unless the caller
 * asks for the stricter check.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum OrderStatus {
    @Json(name = "VORGEMERKT")
    PRE_ORDERED(true, "VORGEMERKT"),
    @Json(name = "WARTET_AUF_FREIGABE")
    WAITING_APPROVAL(true, "WARTET_AUF_FREIGABE"),
    @Json(name = "IN_BEARBEITUNG")
    PROCESSING(true, "IN_BEARBEITUNG"),
    @Json(name = "IN_ANFAHRT")
    APPROACHING(true, "IN_ANFAHRT"),
    @Json(name = "BEI_ABFAHRTADRESSE")
    AT_PICKUP(true, "BEI_ABFAHRTADRESSE"),
    @Json(name = "UNTERWEGS")
    EN_ROUTE(true, "UNTERWEGS"),
    @Json(name = "ERLEDIGT")
    FINISHED(false, "ERLEDIGT"),
    @Json(name = "STORNO")
    CANCELLED(false, "STORNO");
    
    private final boolean isOpen;
    private final String apiName;

    OrderStatus(boolean isOpen, String apiName) {
        this.isOpen = isOpen;
        this.apiName = apiName;
    }

    public final String getApiName() {
        return this.apiName;
    }

    /**
     * Open states other than PRE_ORDERED: for example PROCESSING gives true, while PRE_ORDERED and
     * FINISHED both give false.
     */
    public final boolean isOpenExcludingPreOrdered() {
        return this.isOpen && this != PRE_ORDERED;
    }

    public final boolean isOpen() {
        return this.isOpen;
    }
}
