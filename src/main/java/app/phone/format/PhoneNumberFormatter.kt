/*
 * Rewrites a phone number TextView each time ViewFocusObservable emits. PhoneNumberSplitter splits
 * the current text against the selected country. A national number is reformatted as INTERNATIONAL
 * and emits nothing. A number with a calling code is looked up in CallingCodeRepository,
 * reformatted as NATIONAL, and reported as WithInfo or CodeOnly. Because the work runs through
 * switchMapMaybe, a new emission cancels any lookup still pending from an earlier one.
 */
package app.phone.format

import android.widget.TextView
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo
import app.callingcode.CallingCodeRepository
import app.callingcode.CallingCodeRepository.SearchResult
import app.country.Alpha2CountryCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PhoneNumberFormatter(
    private val phoneNumberSplitter: PhoneNumberSplitter,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val callingCodesRepository: CallingCodeRepository
) {

    /**
     * WithInfo is emitted only when the repository finds info. CodeOnly is emitted when the lookup
     * answers Unknown or Failure.
     */
    sealed class SplitResult {
        data class WithInfo(val info: CallingCodeInfo) : SplitResult()
        data class CodeOnly(val code: CallingCode) : SplitResult()
    }

    fun observeFormattedInput(
        nationalNumberTextView: TextView,
        selectedCountryCodeSupplier: () -> Alpha2CountryCode?
    ): Observable<SplitResult> = ViewFocusObservable(nationalNumberTextView)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapMaybe<SplitResult> {
                // Null text is split as an empty string. The country supplier is read anew at each
                // emission, so a changed selection applies from the next emission on.
                formatFor(
                    nationalNumberTextView,
                    phoneNumberSplitter.split(
                        nationalNumberTextView.text ?: "",
                        selectedCountryCodeSupplier()
                    )
                )
            }

    private fun formatFor(
        nationalNumberTextView: TextView,
        splitResult: PhoneNumberSplitter.SplitResult
    ): Maybe<SplitResult> {
        // A CodeOnly split leaves the text alone and completes empty. A NationalNumber split
        // rewrites the text on the main thread and also completes empty.
        return when (splitResult) {
            is PhoneNumberSplitter.SplitResult.NationalNumber -> {
                Completable.fromAction {
                    nationalNumberTextView.text = phoneNumberUtil.format(
                        splitResult.phoneNumber,
                        PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    )
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .toMaybe()
            }
            is PhoneNumberSplitter.SplitResult.CodeOnly -> Maybe.empty()
            is PhoneNumberSplitter.SplitResult.WithInfo ->
                formatWithInfo(nationalNumberTextView, splitResult)
        }
    }

    /**
     * If the lookup takes more than 250 ms, the Maybe completes empty. The text then stays as
     * typed and nothing is emitted.
     */
    private fun formatWithInfo(
        nationalNumberTextView: TextView,
        splitResult: PhoneNumberSplitter.SplitResult.WithInfo
    ): Maybe<SplitResult> =
        callingCodesRepository.findByCallingCode(splitResult.callingCode)
            .toMaybe()
            // A slow lookup completes empty instead of emitting a result
            .timeout(250, TimeUnit.MILLISECONDS, Maybe.empty())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // An Unknown result formats the number as it stands. Failure and InfoFound first
                // clear its country code source.
                when (it) {
                    is SearchResult.Unknown -> {
                        nationalNumberTextView.text =
                            phoneNumberUtil.format(
                                splitResult.phoneNumber,
                                PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                            )
                    }
                    is SearchResult.Failure, is SearchResult.InfoFound -> {
                        val phoneNumber = splitResult.phoneNumber
                        // This changes the split result's phone number object in place, so the
                        // format call below reads the cleared value.
                        phoneNumber.clearCountryCodeSource()
                        nationalNumberTextView.text =
                            phoneNumberUtil.format(splitResult.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                    }
                }
            }
            .map<SplitResult> {
                // Both Unknown and Failure fall back to the split's own calling code. Only
                // InfoFound carries the repository's info downstream.
                when (it) {
                    is SearchResult.Unknown -> SplitResult.CodeOnly(splitResult.callingCode)
                    is SearchResult.Failure -> SplitResult.CodeOnly(splitResult.callingCode)
                    is SearchResult.InfoFound -> SplitResult.WithInfo(it.info)
                }
            }
}
