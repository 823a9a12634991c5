/*
 * Holds a radius and an array of Taxi entries with the inherited status and errmsg; radius reads
 * 0.0 and taxis null until set.
 */
package response.data;

public class DataTaxisImUmkreis extends DataBaseResponse {

    double radius;
    Taxi[] taxis;

    public double getRadius() {
        return radius;
    }

    public Taxi[] getTaxis() {
        return taxis;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setTaxis(Taxi[] taxis) {
        this.taxis = taxis;
    }
}
