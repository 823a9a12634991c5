/*
 * Base of the response classes here: a numeric status and an error message, which read 0 and null
 * until set.
 */
package response.data;

public class DataBaseResponse {

    private int status;
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public int getStatus() {
        return status;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
