/*
 * Turns a CallingCodeInfo into a CallingCodeWithCountryName using the name getDisplayCountry2
 * gives for the context. A null name is rejected by the constructor.
 */
package callingcode;

import android.content.Context;

import app.callingcode.CallingCodeInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class CallingCodeWithCountryNameKt {
    public static final CallingCodeWithCountryName toCallingCodeWithCountryName(CallingCodeInfo callingCodeInfo, Context context) {
        Intrinsics.checkNotNullParameter(callingCodeInfo, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return new CallingCodeWithCountryName(callingCodeInfo, callingCodeInfo.getDisplayCountry2(context));
    }
}
