/*
 * Immutable pair of an id and a title, both required non-null strings, read from the JSON keys id
 * and titel. Equality and hash use both fields. It is Serializable, as is PaymentMethodsResult,
 * whose settlementTypes list holds these.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SettlementType implements Serializable {
    private final String iD;
    private final String title;

    public SettlementType(@Json(name = "id") String iD, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(iD, "iD");
        Intrinsics.checkNotNullParameter(title, "title");
        this.iD = iD;
        this.title = title;
    }

    /**
     * Applies the same null checks as the constructor and returns a new instance; the receiver is
     * left unchanged.
     */
    public final SettlementType copy(@Json(name = "id") String iD, @Json(name = "titel") String title) {
        Intrinsics.checkNotNullParameter(iD, "iD");
        Intrinsics.checkNotNullParameter(title, "title");
        return new SettlementType(iD, title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettlementType)) {
            return false;
        }
        SettlementType settlementType = (SettlementType) obj;
        return Intrinsics.areEqual(this.iD, settlementType.iD) && Intrinsics.areEqual(this.title, settlementType.title);
    }

    public final String getID() {
        return this.iD;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the id hash plus the title hash, so two entries with the same id
        // but different titles differ in both equals and hashCode.
        return (this.iD.hashCode() * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "SettlementType(iD=" + this.iD + ", title=" + this.title + ')';
    }
}
