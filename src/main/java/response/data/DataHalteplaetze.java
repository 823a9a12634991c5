/*
 * Wraps an array of Halteplatz records with the inherited status and errmsg; the array is null
 * until set.
 */
package response.data;

public class DataHalteplaetze extends DataBaseResponse {
    private Halteplatz[] halteplaetze;

    public Halteplatz[] getHalteplaetze() {
        return halteplaetze;
    }

    public void setHalteplaetze(Halteplatz[] halteplaetze) {
        this.halteplaetze = halteplaetze;
    }

}
