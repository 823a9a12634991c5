/*
 * Wraps an array of PoiItem entries with the inherited status and errmsg.
 */
package response.data;

public class DataPois extends DataBaseResponse {

    PoiItem[] pois;

    public PoiItem[] getPois() {
        return pois;
    }

    public void setPois(PoiItem[] pois) {
        this.pois = pois;
    }
}
