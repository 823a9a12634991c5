/*
 * Holds a reply with a task number, a key, a display message and a street taken from the request,
 * on top of the inherited status and errmsg.
 */
package response.data;

public class DataAuftragSchreiben extends DataBaseResponse {

    //tasknr
    private int auftnr;
    //public key
    private String key;
    //displays e.g. netto price if tariff, success information etc.
    private String message;
    //from request
    private String strasse;

    /**
     * auftnr is a primitive int, so it reads 0 when the reply had none.
     */
    public int getAuftnr() {
        return auftnr;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getStrasse() {
        return strasse;
    }

    public void setAuftnr(int auftnr) {
        this.auftnr = auftnr;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStrasse(String strasse) {
        this.strasse = strasse;
    }
}
