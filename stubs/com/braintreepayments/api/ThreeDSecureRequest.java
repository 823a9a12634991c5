// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureRequest (Braintree Android SDK, not
// available here): the options of a 3-D Secure verification. It only holds what it is given; the
// Braintree stand-ins verify nothing.
package com.braintreepayments.api;

/**
 * This holder is not Parcelable and checks no value it is given, unlike the SDK's request.
 */
public class ThreeDSecureRequest {
    private String nonce;
    private String amount;
    private String versionRequested;
    private String email;
    private String mobilePhoneNumber;
    private ThreeDSecureAdditionalInformation additionalInformation;
    private ThreeDSecurePostalAddress billingAddress;
    private Boolean cardAddChallengeRequested;
    private boolean challengeRequested;
    private boolean exemptionRequested;

    public Boolean isCardAddChallengeRequested() {
        return cardAddChallengeRequested;
    }

    public void setCardAddChallengeRequested(Boolean cardAddChallengeRequested) {
        this.cardAddChallengeRequested = cardAddChallengeRequested;
    }

    public boolean isChallengeRequested() {
        return challengeRequested;
    }

    public void setChallengeRequested(boolean challengeRequested) {
        this.challengeRequested = challengeRequested;
    }

    public boolean isExemptionRequested() {
        return exemptionRequested;
    }

    public void setExemptionRequested(boolean exemptionRequested) {
        this.exemptionRequested = exemptionRequested;
    }

    public String getNonce() { return nonce; }
    public void setNonce(String nonce) { this.nonce = nonce; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getVersionRequested() { return versionRequested; }
    public void setVersionRequested(String versionRequested) { this.versionRequested = versionRequested; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobilePhoneNumber() { return mobilePhoneNumber; }
    public void setMobilePhoneNumber(String mobilePhoneNumber) { this.mobilePhoneNumber = mobilePhoneNumber; }
    public ThreeDSecureAdditionalInformation getAdditionalInformation() { return additionalInformation; }
    public void setAdditionalInformation(ThreeDSecureAdditionalInformation additionalInformation) { this.additionalInformation = additionalInformation; }
    public ThreeDSecurePostalAddress getBillingAddress() { return billingAddress; }
    public void setBillingAddress(ThreeDSecurePostalAddress billingAddress) { this.billingAddress = billingAddress; }
}
