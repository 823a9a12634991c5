/*
 * Pair of a cost center id and its cost center text that can travel in a Parcel and that Moshi
 * maps under the JSON names "id" and "cost_center". The second constructor copies both values from
 * a CostCenter. writeToParcel and ParcelCreator.createFromParcel must keep the same field order,
 * or the id and the text swap places. equals and hashCode cover both fields.
 */
package eu.syrelio.features.business;

import android.os.Parcel;
import android.os.Parcelable;

import eu.syrelio.api.model.business.CostCenter;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedCostCenter implements Parcelable {

    /**
     * The Parcelable CREATOR field that Android reads to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SelectedCostCenter> CREATOR = new ParcelCreator();

    private final String id;
    private final String costCenter;

    public SelectedCostCenter(@Json(name = "id") final String id, @Json(name = "cost_center") final String costCenter) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        this.id = id;
        this.costCenter = costCenter;
    }

    /**
     * Takes the id and cost center text from the given CostCenter. The primary constructor then
     * applies its null checks.
     */
    public SelectedCostCenter(final CostCenter costCenter) {
        this(costCenter.getId(), costCenter.getCostCenter());
    }

    public final String getId() {
        return id;
    }

    public final String getCostCenter() {
        return costCenter;
    }

    /**
     * Returns a new instance and leaves this one unchanged. Both values are null-checked.
     */
    public final SelectedCostCenter copy(@Json(name = "id") final String id, @Json(name = "cost_center") final String costCenter) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(costCenter, "costCenter");
        return new SelectedCostCenter(id, costCenter);
    }

    public final String component1() {
        return this.id;
    }

    @Override
    public int describeContents() {
        // 0 means no special content, such as file descriptors, is written.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectedCostCenter)) {
            return false;
        } else {
            SelectedCostCenter that = (SelectedCostCenter)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.costCenter, that.costCenter)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.id.hashCode() * 31 + this.costCenter.hashCode();
    }

    @Override
    public String toString() {
        return "SelectedCostCenter(id=" + this.id + ", costCenter=" + this.costCenter + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is id, then costCenter, which is exactly the order in which createFromParcel
        // reads them back.
        out.writeString(this.id);
        out.writeString(this.costCenter);
    }

    public static final class ParcelCreator implements Creator {

        @Override
        public final SelectedCostCenter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first readString gives id and the
            // second gives costCenter. A null read makes the constructor's null check throw.
            return new SelectedCostCenter(parcel.readString(), parcel.readString());
        }

        @Override
        public final SelectedCostCenter[] newArray(int size) {
            // Creates a typed array for the framework. Its entries start as null.
            return new SelectedCostCenter[size];
        }
    }
}
