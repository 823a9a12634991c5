/*
 * Holds the selected calling code as a CallingCodeState read from the SavedStateHandle, starting
 * at ResourceText, and exposes it as an observable stream and through derived getters. Callers set
 * it directly from a chosen CallingCodeInfo or from a PhoneNumberFormatter split, and both of
 * these always overwrite it. searchCallingCode looks a code up in the repository and passes the
 * result through applyState, which lets a result replace only a less detailed state. The states
 * rank ResourceText below ResourceFormatText below PriceFormatText.
 */
package eu.syrelio.features.profile.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelFactory as Callbacks
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.country.Alpha2CountryCode
import app.delegate.createDisposable
import app.keys.asKey
import app.phone.format.CallingCodeState
import app.phone.format.PhoneNumberFormatter
import app.ui.asObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * ViewModel responsible for persisting the user's calling code data and
 * providing autodetection functionalities.
 */
class CallingCodeViewModel(
    private val callingCodesRepository: CallingCodeRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read and written through its value; the getters below wrap that value in checkNotNull, so
     * they throw IllegalStateException if it is ever null.
     */
    private val selectedCallingCodeState = savedStateHandle
        .getLiveData<CallingCodeState>(SELECTED_CALLING_CODE_KEY, CallingCodeState.ResourceText)
        .asObservable()
    private var unselectedCallingCodeUpdateDisposable: Disposable? by createDisposable()

    init {
        // Registered as a closeable so a pending search is disposed when the ViewModel is cleared,
        // and its callback no longer writes the state.
        addCloseable { unselectedCallingCodeUpdateDisposable?.dispose() }
    }

    val selectedCallingCodeObservable: Observable<CallingCodeState> = selectedCallingCodeState
    /**
     * Only ResourceText yields null; ResourceFormatText carries a bare code, while PriceFormatText
     * takes the code from its info.
     */
    val selectedCallingCode: CallingCode?
        get() = when (val callingCode = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.ResourceText -> null
            is CallingCodeState.ResourceFormatText -> callingCode.callingCode
            is CallingCodeState.PriceFormatText -> callingCode.info.callingCode
        }
    /**
     * Non-null only for PriceFormatText, since only CallingCodeInfo carries a country; a code from
     * CodeOnly detection gives null here even though selectedCallingCode is set.
     */
    val selectedCountry: Alpha2CountryCode?
        get() = when (val callingCode = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.ResourceText -> null
            is CallingCodeState.ResourceFormatText -> null
            is CallingCodeState.PriceFormatText -> callingCode.info.countryCode
        }
    /**
     * True for both ResourceFormatText and PriceFormatText, so it agrees with selectedCallingCode
     * being non-null.
     */
    val hasCallingCode: Boolean
        get() = checkNotNull(selectedCallingCodeState.value) !is CallingCodeState.ResourceText

    fun setCallingCodeInfo(callingCodeInfo: CallingCodeInfo) {
        // Writes directly and skips applyState, so a user choice replaces any state, including an
        // earlier PriceFormatText.
        selectedCallingCodeState.value = CallingCodeState.PriceFormatText(callingCodeInfo)
    }

    fun onCallingCodeDetected(detectedCallingCode: PhoneNumberFormatter.SplitResult) {
        // Also skips applyState, so a CodeOnly split turns an existing PriceFormatText back into
        // ResourceFormatText.
        selectedCallingCodeState.value = when (detectedCallingCode) {
            is PhoneNumberFormatter.SplitResult.CodeOnly -> {
                CallingCodeState.ResourceFormatText(detectedCallingCode.code)
            }
            is PhoneNumberFormatter.SplitResult.WithInfo -> {
                CallingCodeState.PriceFormatText(detectedCallingCode.info)
            }
        }
    }

    /**
     * The result is observed on the main thread, so applyState reads and writes the state there;
     * the searched code stays in the closure for the Failure case.
     */
    fun searchCallingCode(callingCode: CallingCode) {
        // The subscription is disposed by the next search or when the ViewModel is cleared.
        unselectedCallingCodeUpdateDisposable = callingCodesRepository
            .findByCallingCode(callingCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchResult ->
                val newState = when (searchResult) {
                    is CallingCodeRepository.SearchResult.Unknown -> {
                        // applyState accepts this only when the state is already ResourceText, so
                        // an Unknown result never erases a code.
                        CallingCodeState.ResourceText
                    }
                    is CallingCodeRepository.SearchResult.Failure -> {
                        // On failure the searched code is still kept, only without its info.
                        CallingCodeState.ResourceFormatText(callingCode)
                    }
                    is CallingCodeRepository.SearchResult.InfoFound -> {
                        CallingCodeState.PriceFormatText(searchResult.info)
                    }
                }

                applyState(newState)
            }
    }

    private fun applyState(newState: CallingCodeState) {
        // For example, with state ResourceFormatText(44), an InfoFound whose info.callingCode is
        // 44 upgrades it to PriceFormatText, while an InfoFound for 1, a Failure or an Unknown
        // leaves it unchanged.
        val updatedState = when (val currentState = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.ResourceText -> {
                // can be overridden by any search result
                newState
            }
            is CallingCodeState.ResourceFormatText -> {
                // can be overridden only by detailed information with the selected calling code
                if (newState is CallingCodeState.PriceFormatText
                    && newState.info.callingCode == currentState.callingCode
                ) {
                    newState
                } else {
                    null
                }
            }
            is CallingCodeState.PriceFormatText -> {
                // no updates here
                null
            }
        }

        // Null means the current state wins, so nothing is written.
        if (updatedState != null) {
            selectedCallingCodeState.value = updatedState
        }
    }

    private companion object {
        private val SELECTED_CALLING_CODE_KEY = "selectedCallingCode".asKey
    }

    interface CallingCodeViewModelCallbacks : Callbacks
}
