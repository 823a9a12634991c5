/*
 * Function object that turns a list of CallingCodeInfo into a picker state, capturing the
 * preselected code and the Context given at construction. invoke casts its argument to List and
 * delegates to mapToUiState, which rejects null and calls createUiState. The Context stays
 * referenced for as long as the mapper does.
 */
package callingcode;

import android.content.Context;

import app.callingcode.CallingCode;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UiStateMapper extends Lambda implements Function1 {
    final CallingCode preSelectedCode;
    final Context context;

    UiStateMapper(CallingCode callingCode, Context context) {
        super(1);
        this.preSelectedCode = callingCode;
        this.context = context;
    }

    public final CallingCodeSelectionUiState mapToUiState(List callingCodeInfoList) {
        Intrinsics.checkNotNullParameter(callingCodeInfoList, "callingCodeInfoList");
        return CallingCodeSectionsKt.createUiState(this.preSelectedCode, this.context, callingCodeInfoList);
    }

    @Override
    public Object invoke(Object obj) {
        return mapToUiState((List) obj);
    }
}
