/*
 * Carries a picked CallingCodeInfo as a Parcelable so it can be written into a Parcel. Writing
 * delegates straight to the wrapped info's writeToParcel, and reading rebuilds it through
 * CallingCodeInfo.CREATOR. The parcel therefore holds exactly the info's own layout with nothing
 * added around it.
 */
package callingcode;

import android.os.Parcel;
import android.os.Parcelable;

import app.callingcode.CallingCodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CallingCodeSelectionResult implements Parcelable {
    public static final Parcelable.Creator<CallingCodeSelectionResult> CREATOR = new CallingCodeSelectionResultCreator();
    private final CallingCodeInfo callingCodeInfo;

    public CallingCodeSelectionResult(CallingCodeInfo callingCodeInfo) {
        // A null info is rejected here, which equals, hashCode and writeToParcel rely on, since
        // they use the field without null checks.
        Intrinsics.checkNotNullParameter(callingCodeInfo, "callingCodeInfo");
        this.callingCodeInfo = callingCodeInfo;
    }

    public final CallingCodeInfo getCallingCodeInfo() {
        return this.callingCodeInfo;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodeSelectionResult)) {
            return false;
        }
        CallingCodeSelectionResult callingCodeSelectionResult = (CallingCodeSelectionResult) other;
        if (!Intrinsics.areEqual(this.callingCodeInfo, callingCodeSelectionResult.callingCodeInfo)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.callingCodeInfo.hashCode();
    }

    public String toString() {
        return "CallingCodeSelectionResult(callingCodeInfo=" + this.callingCodeInfo + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Nothing is written before or after the info, and createFromParcel reads it back with no
        // extra fields, so any field added here needs a matching read in the same order.
        this.callingCodeInfo.writeToParcel(out, flags);
    }

    public static final class CallingCodeSelectionResultCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final CallingCodeSelectionResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CallingCodeSelectionResult(CallingCodeInfo.CREATOR.createFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public final CallingCodeSelectionResult[] newArray(int size) {
            return new CallingCodeSelectionResult[size];
        }
    }
}
