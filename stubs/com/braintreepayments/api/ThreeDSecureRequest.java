// Stand-in for Braintree's com.braintreepayments.api.ThreeDSecureRequest (Braintree Android SDK, not
// available here): the options of a 3-D Secure verification. It only holds what it is given; the
// Braintree stand-ins verify nothing.
package com.braintreepayments.api;

public class ThreeDSecureRequest {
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
}
