/*
 * Holds a task number and key alongside the inherited status and errmsg; auftnr is an int and
 * reads 0 until set.
 */
package response.data;

public class DataAuftragStorno extends DataBaseResponse {
    //tasknr
    private int auftnr;
    //public key
    private String key;

    public int getAuftnr() {
        return auftnr;
    }

    public String getKey() {
        return key;
    }

    public void setAuftnr(int auftnr) {
        this.auftnr = auftnr;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
