/*
 * Immutable id and type pair for a linked social media account, read from the keys id and typ.
 * Unlike the address and password models, both fields are required.
 * SocialMediaAccountDataJsonAdapter rejects a missing or null value, and hashCode calls hashCode
 * on each field directly, so both are expected to be non-null.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SocialMediaAccountData {
    private final String id;

    private final String type;

    public SocialMediaAccountData(@Json(name = "id") String id,
            @Json(name = "typ") String type) {
        this.id = id;
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final SocialMediaAccountData copy(@Json(name = "id") String id,
            @Json(name = "typ") String type) {
        return new SocialMediaAccountData(id, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialMediaAccountData)) {
            return false;
        }

        SocialMediaAccountData other = (SocialMediaAccountData) obj;

        // Intrinsics.areEqual compares with null awareness; id is checked first, then type.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: id "1" and type "x" give 49 * 31 + 120 = 1639.
        return this.id.hashCode() * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "SocialMediaAccountData(id=" + this.id + ", type=" + this.type + ')';
    }
}
