/*
 * Immutable value that holds what the view needs to request a Braintree or Google Pay nonce:
 * client id, currency, client IP address, amount and whether 3-D Secure is used. Equality, hashing
 * and toString cover all five fields.
 */
package app.payment.checkout;

import kotlin.jvm.internal.Intrinsics;

public final class BraintreePayment {
    private final double amount;
    private final String clientId;
    private final String currency;
    private final String ipAddress;
    /**
     * BraintreePaymentFunction takes this flag from the payment method, while GooglePayFunction
     * always passes false.
     */
    private final boolean use3dSecure;

    /**
     * clientId and ipAddress must be non-null and are checked here; currency may be null.
     */
    public BraintreePayment(final String clientId, final String currency, final String ipAddress, final double amount, final boolean use3dSecure) {
        super();
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        this.clientId = clientId;
        this.currency = currency;
        this.ipAddress = ipAddress;
        this.amount = amount;
        this.use3dSecure = use3dSecure;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final boolean getUse3dSecure() {
        return this.use3dSecure;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BraintreePayment)) {
            return false;
        }
        final BraintreePayment braintreePayment = (BraintreePayment)o;
        if (!Intrinsics.areEqual((Object)this.clientId, (Object)braintreePayment.clientId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.currency, (Object)braintreePayment.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.ipAddress, (Object)braintreePayment.ipAddress)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and treats 0.0 as different from -0.0, unlike
        // ==.
        if (Double.compare(this.amount, braintreePayment.amount) != 0) {
            return false;
        }
        if (this.use3dSecure != braintreePayment.use3dSecure) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // clientId and ipAddress are hashed directly because the constructor rejects null, and a
        // null currency contributes 0. The fields are folded in equals order with the multiplier
        // 31.
        final int hashCode = this.clientId.hashCode();
        final String currency = this.currency;
        int hashCode2;
        if (currency == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = currency.hashCode();
        }
        return (((hashCode * 31 + hashCode2) * 31 + this.ipAddress.hashCode()) * 31 + Double.hashCode(this.amount)) * 31 + Boolean.hashCode(this.use3dSecure);
    }

    @Override
    public String toString() {
        return "BraintreePayment(clientId=" + this.clientId + ", currency=" + this.currency + ", ipAddress=" + this.ipAddress + ", amount=" + this.amount + ", use3dSecure=" + this.use3dSecure + ")";
    }
}
