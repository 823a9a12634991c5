/*
 * Holds one taxi's number and position, a dispatcher number, a vehicle count and an ETA in
 * minutes, plus the inherited status and errmsg.
 */
package response.data;

public class DataTaxiVerfuegbarkeit extends DataBaseResponse {
    int taxinr;
    double latitude;
    double longitude;
    int dispatcher;
    /**
     * vehicle_count and eta_minutes have getters named in camel case but no setters, so they are
     * only filled by direct field access from this package or by reflection; otherwise they read
     * 0.
     */
    int vehicle_count;
    int eta_minutes;

    public int getDispatcher() {
        return dispatcher;
    }

    public int getEtaMinutes() {
        return eta_minutes;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getTaxinr() {
        return taxinr;
    }

    public int getVehicleCount() {
        return vehicle_count;
    }

    public void setDispatcher(int dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTaxinr(int taxinr) {
        this.taxinr = taxinr;
    }
}
