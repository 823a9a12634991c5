/*
 * Immutable value holding the user block found under the JSON key "user". Because of
 * @JsonClass(generateAdapter = true), Moshi reads and writes it through
 * TdMainMigrationDataJsonJsonAdapter.
 */
package eu.syrelio.services.tdmigration.data.jsonmodels;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TdMainMigrationDataJson {
    private final TdMigrationUserDataJson userData;

    public TdMainMigrationDataJson(@Json(name = "user") TdMigrationUserDataJson userData) {
        // A null userData throws at construction, so getUserData never returns null.
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.userData = userData;
    }

    public final TdMigrationUserDataJson getUserData() {
        return this.userData;
    }

    /**
     * Returns a new instance and leaves this one unchanged. The argument is required.
     */
    public final TdMainMigrationDataJson copy(@Json(name = "user") TdMigrationUserDataJson userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        return new TdMainMigrationDataJson(userData);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TdMainMigrationDataJson)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userData, ((TdMainMigrationDataJson) obj).userData)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Equal to userData's hash, which matches equals comparing only userData.
        return this.userData.hashCode();
    }

    public String toString() {
        return "TdMainMigrationDataJson(userData=" + this.userData + ")";
    }
}
