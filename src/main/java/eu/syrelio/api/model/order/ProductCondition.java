/*
 * Holds a condition attached to a product: an optional text and a required UserStatus, read from
 * the JSON keys text and registrierungs_status. The constructor and copy throw on a null
 * requiredStatus, so that field is always set, while text may be null. equals, hashCode and
 * toString use both fields.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class ProductCondition {
    @Nullable private final java.lang.String text;
    private final UserStatus requiredStatus;

    public ProductCondition(@Json(name = "text") @Nullable java.lang.String text,
                            @Json(name = "registrierungs_status")
                            UserStatus requiredStatus) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requiredStatus, "requiredStatus");
        this.text = text;
        this.requiredStatus = requiredStatus;
    }

    /**
     * Builds a new instance from the arguments only, after the same null check on requiredStatus
     * that the constructor makes.
     */
    public final ProductCondition copy(@Json(name = "text") @Nullable java.lang.String text, @Json(name = "registrierungs_status") UserStatus requiredStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requiredStatus, "requiredStatus");
        return new ProductCondition(text, requiredStatus);
    }

    public final UserStatus getRequiredStatus() {
        return this.requiredStatus;
    }

    public final java.lang.String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if (!(other instanceof ProductCondition)) {
            return false;
        }
        ProductCondition condition = ((ProductCondition)other);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, condition.text)) {
            return false;
        }
        // Compared with ==, so only the very same status object counts as equal.
        if (!(this.requiredStatus == condition.requiredStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null text starts result at 0, so such a condition hashes to requiredStatus.hashCode()
        // alone; for example, a status hash of 7 gives 31 * 0 + 7 = 7.
        int result = (this.text == null) ? 0 : this.text.hashCode();
        result = ((31 * result) + this.requiredStatus.hashCode());
        return result;
    }

    @Override
    public java.lang.String toString() {
        return ((("ProductCondition(text=" + this.text) + ", requiredStatus=") + this.requiredStatus) + ')';
    }

}
