/*
 * A deprecated, mutable user profile that Moshi maps to and from JSON with German keys; UserResult
 * reads it from a response and UserRequest sends it with a social media token. Any key missing
 * from the JSON leaves its field null or false. Besides plain getters and setters it derives a few
 * answers from the fields: a display name, whether the profile is empty, whether sign-up is
 * complete and whether the user has an email or social account to log in with.
 */
package eu.syrelio.api.model.signup;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.UserPhoneNumber;

@Deprecated
public class UserData {
    @Json(name = "business_member_id")
    private String businessMemberID;
    @Json(name = "email")
    private String email;
    @Json(name = "email_verifiziert")
    private boolean emailVerified;
    @Json(name = "vorname")
    private String firstName;
    @Json(name = "has_business")
    private boolean hasBusiness;
    @Json(name = "name")
    private String lastName;
    /**
     * The JSON "id" is stored as mbAccount and read through getMbAccount.
     */
    @Json(name = "id")
    private String mbAccount;
    @Json(name = "newsletter")
    private boolean newsletter;

    /**
     * Has a setter but no getter; it only goes into requests when set.
     */
    @Json(name = "altes_passwort")
    private String oldPassword;

    @Json(name = "passwort")
    private String password;

    @Json(name = "passwort_vorhanden")
    private boolean passwordAvailable;

    @Json(name = "passwort_erforderlich")
    private PasswordOptions passwordOptions;

    @Json(name = "rechnungsadresse")
    private PaymentAddress paymentAddress;

    @Json(name = "telefonnummer_verifiziert")
    private boolean phoneNumberVerified;

    @Json(name = "profilbild")
    private String pictureData;

    @Json(name = "profilbild_url")
    private String pictureUrl;

    @Json(name = "score")
    private String score;
    @Json(name = "socialmedia_account")
    private SocialMediaAccountData socialMediaAccountData;
    /**
     * Set when the data is stored after a social login. Null (left out of the JSON) unless set.
     */
    @Json(name = "socialmedia_login")
    private Boolean socialLogin;
    @Json(name = "telefonnummer")
    private UserPhoneNumber userPhoneNumber;

    public void setPassword(String value) {
        password = value;
    }

    public void setPasswordAvailable(boolean value) {
        passwordAvailable = value;
    }

    public void setPasswordOptions(PasswordOptions options) {
        passwordOptions = options;
    }
    public void setPaymentAddress(PaymentAddress invoiceAddress) {
        paymentAddress = invoiceAddress;
    }

    public void setPictureData(String value) {
        pictureData = value;
    }

    public void setPictureUrl(String value) {
        pictureUrl = value;
    }

    public void setSocialMediaAccountData(SocialMediaAccountData accountData) {
        socialMediaAccountData = accountData;
    }

    /**
     * Whether the data is stored after a social login; false when never set.
     */
    public boolean isSocialLogin() {
        return socialLogin != null && socialLogin;
    }

    public void setSocialLogin(boolean value) {
        socialLogin = value;
    }

    /**
     * The user's id at the social login provider is the id of the social media account
     * ("socialmedia_account" / "id"); without an account there is nothing to hold it.
     */
    public void setSocialUserId(String id) {
        if (socialMediaAccountData != null) {
            socialMediaAccountData.setID(id);
        }
    }

    public void setUserPhoneNumber(UserPhoneNumber phoneNumber) {
        userPhoneNumber = phoneNumber;
    }

    /**
     * Both names present are joined with one space, so "Ann" and "Doe" give "Ann Doe"; with both
     * null the result is an empty string, never null.
     */
    public String getFullName() {
        // A null part is left out. For example, null first name with last name "Doe" gives "Doe".
        if (firstName == null || lastName == null) return firstName != null ? firstName : lastName != null ? lastName : "";
        return firstName + " " + lastName;
    }

    public String getBusinessMemberId() {
        return businessMemberID;
    }

    public String getEmail() { return email; }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMbAccount() {
        return mbAccount;
    }

    public PasswordOptions getPasswordOptions() {
        return passwordOptions;
    }

    public PaymentAddress getPaymentAddress() {
        return paymentAddress;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getScore() {
        return score;
    }

    public SocialMediaAccountData getSocialMediaAccountData() {
        return socialMediaAccountData;
    }

    public UserPhoneNumber getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public boolean hasBusiness() {
        return hasBusiness;
    }

    public boolean hasBusinessMemberId() {
        // An empty string counts as having no id, the same as null.
        return businessMemberID != null && !TextUtils.isEmpty(businessMemberID);
    }

    public boolean isEmptyProfile() {
        // Empty only when the phone number is missing or blank after trimming and both names are
        // empty or null; a profile holding just "Ann" as first name is not empty.
        return (userPhoneNumber == null || TextUtils.isEmpty(userPhoneNumber.getNumber().trim())) && TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName);
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isPasswordAvailable() {
        return passwordAvailable;
    }

    public boolean isPhoneNumberVerified() {
        return phoneNumberVerified;
    }

    public boolean hasLoginIdentity() {
        // Because && binds tighter than ||, a social media account alone is enough; without one
        // the email must be non-null and non-empty.
        return getSocialMediaAccountData() != null || getEmail() != null && !getEmail().isEmpty();
    }

    public boolean isSignUpComplete() {
        // Reads as (a name, an email and a password) or a social account. For example, first name
        // "Ann", an email and passwordAvailable false, with no social account, gives false; adding
        // any social account makes it true.
        if ((!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) && !TextUtils.isEmpty(email) && passwordAvailable || socialMediaAccountData != null) {
            return true;
        }
        return false;
    }

    public void setEmail(String value) {
        email = value;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    public void setLastName(String value) {
        lastName = value;
    }

    public void setNewsletter(boolean value) {
        newsletter = value;
    }

    public void setOldPassword(String value) {
        oldPassword = value;
    }
}
