/*
 * Immutable result of a successful submit, carrying the title and message to show and, optionally,
 * the PaymentMethod involved. The constructor requires title and message to be non-null, while
 * paymentMethod may be null. equals, hashCode and toString all handle the null case.
 */
package app.payment3;

import eu.syrelio.api.model.order.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitSuccessResult {
    private final String message;
    private final PaymentMethod paymentMethod;
    private final String title;

    public SubmitSuccessResult(String title, String message, PaymentMethod paymentMethod) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");

        this.title = title;
        this.message = message;
        this.paymentMethod = paymentMethod;
    }

    public final String getMessage() {
        return this.message;
    }

    public final PaymentMethod getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SubmitSuccessResult)) {
            return false;
        }

        SubmitSuccessResult submitSuccessResult = (SubmitSuccessResult) other;

        // areEqual is null-safe. This matters only for paymentMethod, since the constructor keeps
        // the other two fields non-null.
        if (!Intrinsics.areEqual(this.title, submitSuccessResult.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.message, submitSuccessResult.message)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.paymentMethod, submitSuccessResult.paymentMethod)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Computes (title hash * 31 + message hash) * 31 + payment hash, with a null paymentMethod
        // contributing 0. Because this covers the same three fields equals compares, equal results
        // get equal hashes.
        int hashCode = ((this.title.hashCode() * 31) + this.message.hashCode()) * 31;

        return hashCode + (paymentMethod == null ? 0 : paymentMethod.hashCode());
    }

    public String toString() {
        return "SubmitSuccessResult(title=" + this.title + ", message=" + this.message + ", paymentMethod=" + this.paymentMethod + ")";
    }
}
