/*
 * Immutable pair of a transaction status and its text. It is read and written by
 * TransactionDetailJsonAdapter, which Moshi finds through @JsonClass(generateAdapter = true). Both
 * values must be non-null, so equals, hashCode and the status predicates use them without null
 * checks.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TransactionDetail {

    private final TransactionDetailStatus status;
    private final String statusText;

    /**
     * A null argument makes the Intrinsics check throw before any field is set.
     */
    public TransactionDetail(@Json(name = "status") TransactionDetailStatus status,
                             @Json(name = "text") String statusText) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statusText, "statusText");
        this.status = status;
        this.statusText = statusText;
    }

    public final TransactionDetailStatus getStatus() {
        return status;
    }

    public final String getStatusText() {
        return statusText;
    }

    /**
     * Each of the three predicates compares against one enum constant, so at most one of them is
     * true for an instance.
     */
    public final boolean isFinished() {
        return status == TransactionDetailStatus.FINISHED;
    }

    /**
     * Builds a new instance only from the two arguments, with the same null checks as the
     * constructor; the receiver's own values are not used.
     */
    public final TransactionDetail copy(@Json(name = "status") TransactionDetailStatus status,
                                        @Json(name = "text") String statusText) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statusText, "statusText");
        return new TransactionDetail(status, statusText);
    }

    public final boolean isProcessing() {
        return status == TransactionDetailStatus.PROCESSING;
    }

    public final boolean isOpen() {
        return status == TransactionDetailStatus.OPEN;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionDetail)) {
            return false;
        }

        TransactionDetail that = (TransactionDetail) o;

        if (status != that.status) {
            return false;
        }
        // Compares the texts by value, so two instances with equal text and the same status are
        // equal.
        return Intrinsics.areEqual(statusText, that.statusText);
    }

    @Override
    public int hashCode() {
        // An enum's hashCode is identity-based, so hash values can differ between runs while
        // staying consistent with equals within one run.
        int result = status.hashCode();
        result = 31 * result + statusText.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransactionDetail(status=" + status + ", statusText=" + statusText + ")";
    }
}
