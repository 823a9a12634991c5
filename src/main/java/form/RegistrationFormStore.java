package form;

import app.callingcode.CallingCode;

/**
 * What was typed into the sign-up form (names, phone number, e-mail, password) and the calling
 * code chosen for it, kept for the life of the process, so the form comes back filled when it is
 * built again (after a social login, a screen change or a back step).
 */
public final class RegistrationFormStore {
    private static final RegistrationFormStore INSTANCE = new RegistrationFormStore();

    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private String password;
    private CallingCode callingCode;

    private RegistrationFormStore() {
    }

    public static RegistrationFormStore getInstance() {
        return INSTANCE;
    }

    public synchronized String getFirstName() {
        return firstName;
    }

    public synchronized void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public synchronized String getLastName() {
        return lastName;
    }

    public synchronized void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public synchronized String getPhoneNumber() {
        return phoneNumber;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
    }

    /** The calling code chosen for the phone number; null while none is. */
    public synchronized CallingCode getCallingCode() {
        return callingCode;
    }

    public synchronized void setCallingCode(CallingCode callingCode) {
        this.callingCode = callingCode;
    }
}
