/*
 * Wraps a CallingCodeInfo as a parcelable TextSource whose text is the country's display name,
 * produced by getDisplayCountry2 when a Context is supplied. Its parcel holds nothing but the
 * wrapped info, so its creator delegates straight to CallingCodeInfo.CREATOR.
 */
package app.callingcode;

import app.ui.text.TextSource;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

final class CallingCodeInfoItem extends TextSource {
    public static final Parcelable.Creator<CallingCodeInfoItem> CREATOR = new CallingCodeInfoItemCreator();
    private final CallingCodeInfo callingCodeInfo;

    public CallingCodeInfoItem(CallingCodeInfo callingCodeInfo) {
        super();
        Intrinsics.checkNotNullParameter(callingCodeInfo, "callingCodeInfo");
        this.callingCodeInfo = callingCodeInfo;
    }

    /**
     * The name is resolved again on each call and never cached, so the locale read inside
     * getDisplayCountry2 is the current one.
     */
    @Override
    public CharSequence resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.callingCodeInfo.getDisplayCountry2(context);
    }

    public static final class CallingCodeInfoItemCreator implements Parcelable.Creator {
        @Override
        public final CallingCodeInfoItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CallingCodeInfoItem(CallingCodeInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final CallingCodeInfoItem[] newArray(int i) {
            return new CallingCodeInfoItem[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the wrapped info, which is exactly what createFromParcel above reads back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.callingCodeInfo.writeToParcel(out, flags);
    }
}
