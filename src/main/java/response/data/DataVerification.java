/*
 * Holds a single verified phone number string with the inherited status and errmsg; it is null
 * until set.
 */
package response.data;

public class DataVerification extends DataBaseResponse {

    private String verified_phone_number;

    public String getVerified_phone_number() {
        return verified_phone_number;
    }

    public void setVerified_phone_number(String verified_phone_number) {
        this.verified_phone_number = verified_phone_number;
    }
}
