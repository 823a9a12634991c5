/*
 * Holds the sign-in screen's calling-code choice as a CallingCodeState in the SavedStateHandle, so
 * the choice is saved and restored with the screen state, and exposes it both as an Observable
 * stream and through synchronous getters. The state changes in three ways: a direct pick, a code
 * split out of typed phone input, or an asynchronous repository lookup whose result is pushed back
 * in from its subscription. The getters map each state variant to a calling code, a country or a
 * yes/no answer. The search subscription is kept in one disposable slot that is released when the
 * ViewModel is cleared.
 */
package eu.syrelio.features.login.signin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.country.Alpha2CountryCode
import app.delegate.createDisposable
import app.keys.BundleKeys
import app.phone.format.CallingCodeState
import app.phone.format.PhoneNumberFormatter
import app.ui.LiveDataObservable
import app.ui.asObservable
import app.viewmodel.ViewModelFactory
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CallingCodeViewModel internal constructor(
    private val callingCodesRepository: CallingCodeRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The initial value is ResourceText, so before anything is picked or detected the getters
     * report no calling code, no country and false.
     */
    private val selectedCallingCodeState: LiveDataObservable<CallingCodeState> =
        savedStateHandle.getLiveData<CallingCodeState>(SELECTED_CALLING_CODE_KEY, CallingCodeState.ResourceText).asObservable()
    /**
     * Holds the subscription from the most recent searchCallingCode call and is assigned only
     * through setUpdateDisposable.
     */
    private var selectedCallingCodeUpdateDisposable by createDisposable()
    private val selectedCallingCodeObservable: Observable<CallingCodeState> = selectedCallingCodeState
    /**
     * Whether the state carries a calling code; distinctUntilChanged then drops consecutive
     * repeats.
     */
    private val distinctCallingCodes: Observable<Boolean> =
        selectedCallingCodeObservable
            .map { cc ->
                when (cc) {
                    is CallingCodeState.PriceFormatText -> true
                    is CallingCodeState.ResourceFormatText -> true
                    is CallingCodeState.ResourceText -> false
                }
            }
            .distinctUntilChanged()

    init {
        // addCloseable runs when the ViewModel is cleared; the null check covers the case where no
        // search was ever started.
        addCloseable { selectedCallingCodeUpdateDisposable?.dispose() }
    }

    /**
     * Example: after selectCallingCode(info) the state is PriceFormatText and this returns
     * info.callingCode; after a failed ByCallingCode search it is ResourceFormatText and returns
     * the searched code; ResourceText gives null.
     */
    fun getDetectedCallingCodeInfo(): CallingCode? {
        return when (val selectedCallingCode = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.PriceFormatText -> selectedCallingCode.info.callingCode
            is CallingCodeState.ResourceFormatText -> selectedCallingCode.callingCode
            is CallingCodeState.ResourceText -> null
        }
    }

    val callingCodeObservable get() = selectedCallingCodeObservable

    /**
     * Only PriceFormatText carries country info, so a bare detected or searched code yields null
     * here even though getDetectedCallingCodeInfo returns it.
     */
    fun getSelectedCountry(): Alpha2CountryCode? {
        return when (val selectedCallingCode = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.PriceFormatText -> selectedCallingCode.info.countryCode
            is CallingCodeState.ResourceFormatText -> null
            is CallingCodeState.ResourceText -> null
        }
    }

    /**
     * Uses the same classification as distinctCallingCodes, but reads it once from the current
     * value instead of streaming it.
     */
    fun hasSelectedCallingCode(): Boolean {
        return when (val selectedCallingCode = checkNotNull(selectedCallingCodeState.value)) {
            is CallingCodeState.PriceFormatText -> true
            is CallingCodeState.ResourceFormatText -> true
            is CallingCodeState.ResourceText -> false
        }
    }

    fun getDistinctCallingCodes(): Observable<Boolean> {
        return distinctCallingCodes
    }

    private fun setUpdateDisposable(disposable: Disposable) {
        selectedCallingCodeUpdateDisposable = disposable
    }

    fun selectCallingCode(callingCodeInfo: CallingCodeInfo) {
        val callingCodeState = CallingCodeState.PriceFormatText(callingCodeInfo)
        selectedCallingCodeState.value = callingCodeState
    }

    /**
     * A CodeOnly split (code without matching info) becomes ResourceFormatText, and WithInfo
     * becomes PriceFormatText, which is the same state a direct selectCallingCode produces.
     */
    fun onCallingCodeDetected(detectedCallingCode: PhoneNumberFormatter.SplitResult) {
        val calculateState = when (detectedCallingCode) {
            is PhoneNumberFormatter.SplitResult.CodeOnly -> CallingCodeState.ResourceFormatText(detectedCallingCode.code)
            is PhoneNumberFormatter.SplitResult.WithInfo -> CallingCodeState.PriceFormatText(detectedCallingCode.info)
        }

        selectedCallingCodeState.value = calculateState
    }

    /**
     * Fallbacks: a failed ByCallingCode lookup keeps the searched code as ResourceFormatText,
     * while a failed ByCountry lookup or an Unknown result resets to ResourceText, which clears
     * any previous selection.
     */
    fun searchCallingCode(union: CallingCodeSearchRequest) {
        val singleObservable = when (union) {
            is CallingCodeSearchRequest.ByCallingCode -> callingCodesRepository.findByCallingCode(union.callingCode)
            is CallingCodeSearchRequest.ByCountry -> callingCodesRepository.findByCountry(union.countryCode)
        }
        val disposable = singleObservable.subscribe { result ->
            val newState = when (result) {
                is CallingCodeRepository.SearchResult.Failure -> when (union) {
                    is CallingCodeSearchRequest.ByCallingCode -> CallingCodeState.ResourceFormatText(union.callingCode)
                    is CallingCodeSearchRequest.ByCountry -> CallingCodeState.ResourceText
                }
                is CallingCodeRepository.SearchResult.InfoFound -> CallingCodeState.PriceFormatText(result.info)
                is CallingCodeRepository.SearchResult.Unknown -> CallingCodeState.ResourceText
            }

            selectedCallingCodeState.accept(newState)
        }
        // The latest search subscription is held once and disposed when the
        // ViewModel is cleared.
        setUpdateDisposable(disposable)
    }

    interface CallingCodeViewModelListener : ViewModelFactory

    private companion object {
        private val SELECTED_CALLING_CODE_KEY = BundleKeys.key("selectedCallingCode")
    }
}
