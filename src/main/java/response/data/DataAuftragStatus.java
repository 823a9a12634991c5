/*
 * Wraps an array of AuftragStatusItem entries with the inherited status and errmsg; stati stays
 * null until set.
 */
package response.data;

public class DataAuftragStatus extends DataBaseResponse {

    AuftragStatusItem[] stati;

    public AuftragStatusItem[] getStati() {
        return stati;
    }

    public void setStati(AuftragStatusItem[] stati) {
        this.stati = stati;
    }
}
