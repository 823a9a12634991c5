/*
 * Holds one reason, read from the JSON keys "id", "titel" and "freitext_eingabe": two strings and
 * a boolean flag. All three values are final and set once by the constructor, which refuses a null
 * id or title. copy builds a fresh instance under the same checks. Equality and hashing cover all
 * three values, and the class implements Serializable so instances can go wherever Java
 * serialization is used.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CriteriaReason implements Serializable {

    private final String id;
    private final boolean supportsCustomMessage;
    private final String title;

    /**
     * The parameter order is id, title, flag, which differs from the field declaration order, so
     * callers must follow this signature.
     */
    public CriteriaReason(@Json(name = "id") String id, @Json(name = "titel") String title,
            @Json(name = "freitext_eingabe") boolean supportsCustomMessage) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.supportsCustomMessage = supportsCustomMessage;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean getSupportsCustomMessage() {
        return this.supportsCustomMessage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CriteriaReason copy(@Json(name = "id") String id,
            @Json(name = "titel") String title,
            @Json(name = "freitext_eingabe") boolean supportsCustomMessage) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new CriteriaReason(id, title, supportsCustomMessage);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CriteriaReason)) {
            return false;
        }
        CriteriaReason criteriaReason = (CriteriaReason) other;
        if (!Intrinsics.areEqual(this.id, criteriaReason.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, criteriaReason.title)) {
            return false;
        }
        // The flag is compared last, and the reasons are equal only when all three values match.
        if (this.supportsCustomMessage == criteriaReason.supportsCustomMessage) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three values as (id*31 + title)*31 + Boolean.hashCode(flag). The flag
        // contributes 1231 for true and 1237 for false.
        return (((this.id.hashCode() * 31) + this.title.hashCode()) * 31)
                + Boolean.hashCode(this.supportsCustomMessage);
    }

    @Override
    public String toString() {
        return "CriteriaReason(id=" + this.id + ", title=" + this.title + ", supportsCustomMessage="
                + this.supportsCustomMessage + ")";
    }
}
