/*
 * Keeps the user's calling-code choice in saved state and exposes it as a stream plus two
 * synchronous getters. The state is one of three CallingCodeState variants: ResourceText means
 * nothing is chosen, ResourceFormatText holds a bare code, and PriceFormatText holds full info
 * including a country. An explicit pick through selectCallingCode and a detected code through
 * onDetectedCallingCode overwrite the state outright. Repository searches go through
 * applySelection, which only fills an empty selection or upgrades a bare code to full info that
 * matches it. Only the newest search subscription stays live, and it is disposed when the view
 * model is cleared.
 */
package eu.syrelio.features.profile.confirmphonenumber

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.country.Alpha2CountryCode
import app.delegate.createDisposable
import app.viewmodel.ViewModelFactory as InjectionScope
import app.keys.BundleKeys
import app.phone.format.CallingCodeState
import app.phone.format.PhoneNumberFormatter
import app.ui.asObservable
import eu.syrelio.features.login.signin.CallingCodeSearchRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable

class CallingCodeViewModel(
        private val callingCodesRepository: CallingCodeRepository, savedStateHandle: SavedStateHandle) : ViewModel() {

    interface CallingCodeViewModelScope : InjectionScope

    /**
     * Backed by SavedStateHandle live data under KEY, with ResourceText as the initial value when
     * the handle holds none.
     */
    private val selectedCallingCodeState = savedStateHandle.getLiveData<CallingCodeState>(KEY, CallingCodeState.ResourceText).asObservable()
    private var unselectedCallingCodeUpdateDisposable by createDisposable()
    /**
     * Setting a new search disposes the previous one, so an older, slower lookup cannot deliver a
     * result after a newer search has started.
     */
    private val searchCallingCodeDisposable = SerialDisposable()

    init {
        addCloseable { searchCallingCodeDisposable.dispose() }
    }

    val selectedCallingCodeSource: Observable<CallingCodeState> = selectedCallingCodeState
    /**
     * Emits true for a bare or full selection and false for ResourceText, and distinctUntilChanged
     * drops repeats, so moving from one full selection to another emits nothing new.
     */
    val distinctSelectedCallingCode: Observable<Boolean> = selectedCallingCodeSource.map { selectedCallingCode ->
        when (selectedCallingCode) {
            CallingCodeState.ResourceText -> false
            is CallingCodeState.ResourceFormatText -> true
            is CallingCodeState.PriceFormatText -> true
        }
    }.distinctUntilChanged()

    val callingCodeInfo: CallingCode?
        get() = when (val selectedCallingCode = checkNotNull(selectedCallingCodeState.value)) {
            CallingCodeState.ResourceText -> null
            is CallingCodeState.ResourceFormatText -> selectedCallingCode.callingCode
            is CallingCodeState.PriceFormatText -> selectedCallingCode.info.callingCode
        }

    val selectedCountry: Alpha2CountryCode?
        get() = when (val selectedCallingCode = checkNotNull(selectedCallingCodeState.value)) {
            // Only a full PriceFormatText selection carries a country, so a bare code gives null
            // here even though callingCodeInfo returns it.
            CallingCodeState.ResourceText, is CallingCodeState.ResourceFormatText -> null
            is CallingCodeState.PriceFormatText -> selectedCallingCode.info.countryCode
        }

    // A search result only replaces an empty selection or confirms the detected calling code.
    private fun applySelection(state: CallingCodeState) {
        // Example: if the existing state is a bare code X and the search returns full info for X,
        // the full info replaces it, but full info for any other code is discarded. An existing
        // full selection is never replaced by a search.
        selectedCallingCodeState.value = when (val existingState = checkNotNull(selectedCallingCodeState.value)) {
            CallingCodeState.ResourceText -> state
            is CallingCodeState.ResourceFormatText -> when (state) {
                CallingCodeState.ResourceText -> existingState
                is CallingCodeState.ResourceFormatText -> existingState
                is CallingCodeState.PriceFormatText -> state.takeIf { it.info.callingCode == existingState.callingCode } ?: existingState
            }
            is CallingCodeState.PriceFormatText -> existingState
        }
    }

    /**
     * Replaces whatever is selected, bypassing the merge rules that applySelection applies to
     * search results.
     */
    fun selectCallingCode(callingCodeInfo: CallingCodeInfo) {
        selectedCallingCodeState.value = CallingCodeState.PriceFormatText(callingCodeInfo)
    }

    /**
     * Also overwrites unconditionally. CodeOnly becomes a bare code and WithInfo becomes a full
     * selection.
     */
    fun onDetectedCallingCode(detectedCallingCode: PhoneNumberFormatter.SplitResult) {
        selectedCallingCodeState.value = when (detectedCallingCode) {
            is PhoneNumberFormatter.SplitResult.CodeOnly -> CallingCodeState.ResourceFormatText(detectedCallingCode.code)
            is PhoneNumberFormatter.SplitResult.WithInfo -> CallingCodeState.PriceFormatText(detectedCallingCode.info)
        }
    }

    fun searchCallingCode(union: CallingCodeSearchRequest) {
        val request = when (union) {
            is CallingCodeSearchRequest.ByCallingCode -> callingCodesRepository.findByCallingCode(union.callingCode)
            is CallingCodeSearchRequest.ByCountry -> callingCodesRepository.findByCountry(union.countryCode)
        }
        // A failed calling-code search still keeps the typed code as a bare selection. Unknown
        // results and failed country searches map to ResourceText, which applySelection never lets
        // overwrite an existing selection.
        val callingCodeState = request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { searchResult ->
                    val state = when (searchResult) {
                        is CallingCodeRepository.SearchResult.Unknown -> CallingCodeState.ResourceText
                        is CallingCodeRepository.SearchResult.Failure -> when (union) {
                            is CallingCodeSearchRequest.ByCallingCode -> CallingCodeState.ResourceFormatText(union.callingCode)
                            is CallingCodeSearchRequest.ByCountry -> CallingCodeState.ResourceText
                        }
                        is CallingCodeRepository.SearchResult.InfoFound -> CallingCodeState.PriceFormatText(searchResult.info)
                    }
                    applySelection(state)
                }
        // The latest search is held by one closeable, so its subscription is disposed when the view
        // model is cleared.
        searchCallingCodeDisposable.set(callingCodeState)
        unselectedCallingCodeUpdateDisposable = callingCodeState
    }

    private companion object {
        /**
         * Saved-state key under which the selection is stored and restored.
         */
        private val KEY = BundleKeys.key("selectedCallingCode")
    }
}
