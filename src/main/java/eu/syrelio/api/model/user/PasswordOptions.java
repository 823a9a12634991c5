/*
 * Immutable pair of nullable flags, read from the JSON keys zahlung and fahrten by
 * PasswordOptionsJsonAdapter. Each flag has three states: true, false, or null when the key was
 * missing or held null. copy builds a fresh instance from both values, and copy$default chooses
 * per bit between its arguments and an existing instance's values. equals, hashCode and toString
 * all cover both flags in the same order, payment first.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PasswordOptions {
    @Nullable private final Boolean isPaymentPasswordUsed;

    @Nullable private final Boolean isHistoryPasswordUsed;

    public PasswordOptions(@Json(name = "zahlung") @Nullable Boolean isPaymentPasswordUsed,
            @Json(name = "fahrten") @Nullable Boolean isHistoryPasswordUsed) {
        this.isPaymentPasswordUsed = isPaymentPasswordUsed;
        this.isHistoryPasswordUsed = isHistoryPasswordUsed;
    }

    // Each bit set in mask keeps the value of the given instance instead of the argument
    public static PasswordOptions copy$default(PasswordOptions passwordOptions, Boolean isPaymentPasswordUsed, Boolean isHistoryPasswordUsed, int mask, Object marker) {
        // Example: mask 1 takes isPaymentPasswordUsed from passwordOptions and keeps the passed
        // isHistoryPasswordUsed; mask 3 reproduces both flags, and marker is never read.
        if ((mask & 1) != 0) {
            isPaymentPasswordUsed = passwordOptions.isPaymentPasswordUsed;
        }
        if ((mask & 2) != 0) {
            isHistoryPasswordUsed = passwordOptions.isHistoryPasswordUsed;
        }
        return passwordOptions.copy(isPaymentPasswordUsed, isHistoryPasswordUsed);
    }

    /**
     * component1 and component2 return the flags in constructor order, payment first, so
     * positional destructuring lines up with the constructor parameters.
     */
    public final Boolean component1() {
        return this.isPaymentPasswordUsed;
    }

    public final Boolean component2() {
        return this.isHistoryPasswordUsed;
    }

    public final PasswordOptions copy(@Nullable @Json(name = "zahlung") Boolean isPaymentPasswordUsed,
            @Nullable @Json(name = "fahrten") Boolean isHistoryPasswordUsed) {
        return new PasswordOptions(isPaymentPasswordUsed, isHistoryPasswordUsed);
    }

    public final Boolean getHistoryPasswordUsed() {
        return isHistoryPasswordUsed;
    }

    public final Boolean getPaymentPasswordUsed() {
        return isPaymentPasswordUsed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordOptions)) {
            return false;
        }

        PasswordOptions other = (PasswordOptions) obj;

        // Intrinsics.areEqual counts two nulls as equal and otherwise uses equals, so a null flag
        // never equals false.
        if (!Intrinsics.areEqual(isPaymentPasswordUsed, other.isPaymentPasswordUsed)) {
            return false;
        }

        if (!Intrinsics.areEqual(isHistoryPasswordUsed, other.isHistoryPasswordUsed)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null counts as 0. Example: payment null and history Boolean.TRUE give 0 * 31 + 1231 =
        // 1231, while both null give 0.
        return (isPaymentPasswordUsed == null ? 0 :
                isPaymentPasswordUsed.hashCode()) * 31 + (isHistoryPasswordUsed == null ? 0 :
                isHistoryPasswordUsed.hashCode());
    }

    @Override
    public String toString() {
        return "PasswordOptions(isPaymentPasswordUsed=" + isPaymentPasswordUsed + ", isHistoryPasswordUsed=" +
                isHistoryPasswordUsed + ')';
    }
}
