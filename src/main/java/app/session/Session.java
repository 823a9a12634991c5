/*
 * Process-wide holder for the signed-in user's name, token, email, phone, customer id and a
 * CallingCode. It is created lazily by getInstance and is mutated through plain setters.
 */
package app.session;

import app.callingcode.CallingCode;

public class Session {
    private String name;
    private String authToken;
    private String email;
    private String phone;
    private CallingCode paymentCard;
    private String customerId;
    private static Session instance;

    private Session() {
    }

    public static Session getInstance() {
        // The instance is created on the first call, and the same object is returned until reset
        // clears it.
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }


    public void reset() {
        // Only the static reference is cleared. The next getInstance builds an empty Session,
        // while any caller still holding the old object keeps seeing its old values.
        instance = null;
    }

    public String getName() {
        return name;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public CallingCode getPaymentCard() {
        return paymentCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPaymentCard(CallingCode paymentCard) {
        this.paymentCard = paymentCard;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
