/*
 * Immutable request body carrying a customer id, token and email, all required and non-null. Moshi
 * maps them to the JSON keys customer_id, token and email through the annotated constructor, and
 * AmazonLoginRequestJsonAdapter does the conversion. copy, equals, hashCode and toString give it
 * value semantics.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AmazonLoginRequest {

    private final String customerId;
    private final String token;
    private final String email;

    /**
     * All three parameters are checked non-null before any assignment, so a half-built instance
     * never exists.
     */
    public AmazonLoginRequest(@Json(name = "customer_id") final String customerId,
                              @Json(name = "token") final String token,
                              @Json(name = "email") final String email) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");

        this.customerId = customerId;
        this.token = token;
        this.email = email;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Every field must be passed again, because no value is taken from this instance.
     */
    public final AmazonLoginRequest copy(@Json(name = "customer_id") final String customerId,
                                         @Json(name = "token") final String token,
                                         @Json(name = "email") final String email) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");

        return new AmazonLoginRequest(customerId, token, email);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AmazonLoginRequest)) {
            return false;
        }

        final AmazonLoginRequest that = (AmazonLoginRequest) other;

        if (!Intrinsics.areEqual(this.customerId, that.customerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, that.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: result = 31 * (31 * customerId.hashCode() + token.hashCode()) +
        // email.hashCode().
        int result = this.customerId.hashCode();
        result = 31 * result + this.token.hashCode();
        result = 31 * result + this.email.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "AmazonLoginRequest(customerId=" + this.customerId + ", token=" + this.token +
                ", email=" + this.email + ")";
    }
}
