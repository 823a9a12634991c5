/*
 * Holds the phone number the SMS code was sent to and tries to map it to a country for the prompt.
 * The number is read once from the SavedStateHandle under numberKey, the key the fragment's
 * newInstance writes it under. loadCallingCodeInfo strips separators, splits out a calling code
 * and looks it up in the repository. It emits a country only when both steps succeed.
 */
package eu.syrelio.features.login.smscode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import android.telephony.PhoneNumberUtils
import app.keys.BundleKeys
import app.callingcode.CallingCodeRepository
import app.country.Alpha2CountryCode
import app.phone.format.PhoneNumberSplitter
import savedstate.requireValue
import app.ui.PhoneNumber
import app.viewmodel.ViewModelFactory
import io.reactivex.Maybe

class SmsCodeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val phoneNumberSplitter: PhoneNumberSplitter,
    private val callingCodesRepository: CallingCodeRepository
) : ViewModel() {

    /**
     * requireValue is read at construction, so the saved state must already hold the number under
     * numberKey.
     */
    val phoneNumber = savedStateHandle.requireValue<PhoneNumber>(numberKey).string

    /**
     * Try to find country code information by using the phone number.
     */
    fun loadCallingCodeInfo(): Maybe<Alpha2CountryCode> {
        // stripSeparators drops formatting characters, so "+49 30 1234" becomes "+49301234".
        val phoneNumberStripped = PhoneNumberUtils.stripSeparators(phoneNumber)
        // Only a WithInfo split carries a calling code; CodeOnly and NationalNumber give null.
        val callingCode = when (val result = phoneNumberSplitter.split(phoneNumberStripped, null)) {
            is PhoneNumberSplitter.SplitResult.CodeOnly,
            is PhoneNumberSplitter.SplitResult.NationalNumber -> null

            is PhoneNumberSplitter.SplitResult.WithInfo -> result.callingCode
        }

        // Failed and unknown lookups complete empty instead of erroring, so the fragment keeps its
        // plain prompt.
        return if (callingCode != null) {
            callingCodesRepository.findByCallingCode(callingCode)
                .flatMapMaybe { result ->
                    when (result) {
                        is CallingCodeRepository.SearchResult.Failure,
                        is CallingCodeRepository.SearchResult.Unknown -> Maybe.empty()

                        is CallingCodeRepository.SearchResult.InfoFound -> Maybe.just(result.info.countryCode)
                    }
                }
        } else {
            // With no calling code the repository is never queried.
            Maybe.empty()
        }
    }

    interface Factory : ViewModelFactory

    companion object {

        /**
         * Shared with SmsCodeFragment.newInstance, which writes the number under this key.
         */
        val numberKey: String = BundleKeys.keyOf("number")
    }
}
