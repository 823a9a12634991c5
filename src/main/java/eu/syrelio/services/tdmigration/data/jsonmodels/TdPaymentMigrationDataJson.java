/*
 * Holds an optional list of billing addresses read from the "billing_addresses" JSON key. It has
 * value-style equality, a hash, a copy method and a readable toString. The @JsonClass annotation
 * asks Moshi to generate an adapter for it. The list may be null.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class TdPaymentMigrationDataJson {
    private final List billingAddresses;

    public TdPaymentMigrationDataJson(@Json(name = "billing_addresses") @Nullable List<TdMigrationBillingAddressJson> list) {
        this.billingAddresses = list;
    }

    public final List getBillingAddresses() {
        return this.billingAddresses;
    }

    /**
     * Builds a new instance around the given list. Nothing is taken from the receiver.
     */
    public final TdPaymentMigrationDataJson copy(@Json(name = "billing_addresses") @Nullable List<TdMigrationBillingAddressJson> list) {
        return new TdPaymentMigrationDataJson(list);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TdPaymentMigrationDataJson)) {
            return false;
        }
        // areEqual accepts null on either side, so two instances that both hold null lists are
        // equal.
        return Intrinsics.areEqual(this.billingAddresses, ((TdPaymentMigrationDataJson) obj).billingAddresses);
    }

    public int hashCode() {
        List list = this.billingAddresses;
        // A null list hashes to 0, which keeps the hash consistent with equals for null lists.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    public String toString() {
        return "TdPaymentMigrationDataJson(billingAddresses=" + this.billingAddresses + ")";
    }
}
