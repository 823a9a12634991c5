/*
 * Immutable holder for a customer id, token, email, name and optional callback URL, with
 * value-based equality, hashing and string form. The first four values are checked non-null at
 * construction, and only callbackUrl may be null. It carries no Moshi annotations, unlike
 * AmazonLoginRequest, which maps the first three of these values to JSON keys.
 */
package eu.syrelio.api.model.signup;

import javax.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonCallback {

    private final String customerId;
    private final String token;
    private final String email;
    private final String name;
    /**
     * May be null. equals and hashCode both handle the null case, and toString prints it as
     * "null".
     */
    @Nullable
    private final String callbackUrl;

    /**
     * The parameters follow the field order. A null customerId, token, email or name throws before
     * any field is assigned, even though callbackUrl carries no annotation in this signature.
     */
    public AmazonCallback(final String customerId, final String token, final String email,
                          final String name, final String callbackUrl) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(name, "name");

        this.customerId = customerId;
        this.token = token;
        this.email = email;
        this.name = name;
        this.callbackUrl = callbackUrl;
    }

    public final String getCallbackUrl() {
        return this.callbackUrl;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AmazonCallback)) {
            return false;
        }

        final AmazonCallback that = (AmazonCallback) other;

        // The fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.customerId, that.customerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, that.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callbackUrl, that.callbackUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash. A null
        // callbackUrl adds 0, so two holders with the same four required values and no URL hash
        // alike.
        int result = this.customerId.hashCode();
        result = 31 * result + this.token.hashCode();
        result = 31 * result + this.email.hashCode();
        result = 31 * result + this.name.hashCode();
        result = 31 * result + (this.callbackUrl == null ? 0 : this.callbackUrl.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return "AmazonCallback(customerId=" + this.customerId + ", token=" + this.token +
                ", email=" + this.email + ", name=" + this.name + ", callbackUrl=" + this.callbackUrl +
                ")";
    }
}
