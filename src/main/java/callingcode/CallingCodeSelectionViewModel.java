/*
 * Exposes the picker state as an observable and lets the screen ask the repository to reload
 * calling codes. loadCallingCodes calls refresh on the same repository whose observable feeds
 * observeUiState.
 */
package callingcode;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeRepository;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class CallingCodeSelectionViewModel extends ViewModel {
    private final CallingCodeRepository callingCodesRepository;

    public CallingCodeSelectionViewModel(CallingCodeRepository callingCodesRepository) {
        Intrinsics.checkNotNullParameter(callingCodesRepository, "callingCodesRepository");
        this.callingCodesRepository = callingCodesRepository;
    }

    public final Observable<Resource<CallingCodeSelectionUiState>> observeUiState(CallingCode preSelectedCode, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // preSelectedCode may be null. The repository's observable and a UiStateMapper carrying
        // the code and context are handed to mapResourceData.
        return ResourceExtensionsKt.mapResourceData(this.callingCodesRepository.getObservable(), new UiStateMapper(preSelectedCode, context));
    }

    public final void loadCallingCodes() {
        this.callingCodesRepository.refresh();
    }
}
