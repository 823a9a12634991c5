/*
 * Collects text for a payment method type's input fields, or takes a code string, and posts a
 * request to create a payment method of that type. Field texts are stored in SavedStateHandle by
 * index and exposed as observables. Combining them gives a validity flag, and on submit gives the
 * list of values sent as a manual request. Both submit paths go through postPaymentMethod and
 * withLoading, so the loading stream is true while a request is running. The type must already be
 * in saved state under the companion key when the ViewModel is created.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.keys.BundleKeys
import com.jakewharton.rxrelay2.BehaviorRelay
import app.viewmodel.ViewModelFactory as Callbacks
import app.ui.asObservable
import app.network.BackendApi
import app.payment3.SubmitSuccessResult
import app.rx.combineLatest
import savedstate.getRequired

import eu.syrelio.api.model.InputFieldValue
import eu.syrelio.api.model.PaymentRequestInput
import eu.syrelio.api.model.order.InputField
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.api.model.request.PaymentMethodCreation
import eu.syrelio.api.model.request.PaymentMethodRequest

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

class CustomerCardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val apiService: BackendApi
) : ViewModel() {

    private val paymentMethodType: PaymentMethodType =
        savedStateHandle.getRequired(paymentMethodTypeKey)

    /**
     * Header fields are dropped, so each index here matches the same index in manualInputs. A null
     * paymentInput throws while the ViewModel is being constructed.
     */
    private val inputFields = (paymentMethodType.paymentInput ?: error("Payment input is null"))
        .fieldList.filterNot { it.isHeader }

    init {
        // This runs after inputFields is set, because Kotlin runs initialisers in order. It
        // guarantees that index 0 exists for inputFieldsPair and setFirstManualInput.
        check(inputFields.isNotEmpty()) { "Payment method type's input field list must contain at least one non-header field" }
    }

    /**
     * Each text is kept under "manualInput0", "manualInput1" and so on, starting as "", so it
     * survives recreation of the saved state.
     */
    private val manualInputs = List(
        inputFields.size
    ) { savedStateHandle.getLiveData("manualInput$it", "").asObservable() }

    private val loadingSubject = BehaviorRelay.createDefault(false)
    val manualInputsValid: Observable<Boolean> =
        Observables.combineLatest(manualInputs) { manualInputs -> manualInputs.checkManualInputs() }
    val loading: Observable<Boolean> = loadingSubject

    val paymentMethodName: String
        get() = paymentMethodType.title

    /**
     * The second value is null when there is only one non-header field. Any fields after the
     * second are not exposed here.
     */
    val inputFieldsPair: Pair<InputField, InputField?>
        get() = inputFields[0] to inputFields.getOrNull(1)

    // Mandatory fields must not be left empty.
    private fun List<String>.checkManualInputs(): Boolean {
        for ((i, text) in withIndex()) {
            // With fields [mandatory, optional], texts ["", "x"] give false and texts ["a", ""]
            // give true.
            if (inputFields[i].isMandatory && text.isEmpty()) {
                return false
            }
        }
        return true
    }

    fun setFirstManualInput(value: String) {
        manualInputs[0].value = value
    }

    fun setSecondManualInput(value: String) {
        (manualInputs.getOrNull(1)
            ?: error("No second manual input available")).value = value
    }

    /**
     * firstOrError takes one snapshot of all current inputs. The check repeats validation, so
     * invalid input fails the Single before any request is made.
     */
    fun submitManualInputs(): Single<SubmitSuccessResult> =
        Observables.combineLatest(manualInputs) { items -> items }
            .firstOrError()
            .flatMap { manualInputs ->
                check(manualInputs.checkManualInputs())
                // Each value is paired with the id of the field at the same position.
                val paymentRequestInputs =
                    manualInputs.mapIndexed { index, inputValue ->
                        InputFieldValue(inputFields[index].id, inputValue)
                    }
                val paymentRequest =
                    PaymentMethodRequest(
                        paymentMethodType.id,
                        paymentInput = PaymentRequestInput(paymentRequestInputs),
                        creationMethod = PaymentMethodCreation.MANUAL
                    )

                postPaymentMethod(paymentRequest)
            }
            .withLoading()

    fun submitCardCode(codeContent: String): Single<SubmitSuccessResult> =
        postPaymentMethod(
            PaymentMethodRequest(
                paymentMethodTypeID = paymentMethodType.id,
                qrCode = codeContent,
                creationMethod = PaymentMethodCreation.MANUAL
            )
        ).withLoading()

    /**
     * singleOrError fails unless the API emits exactly one item. The title falls back to the
     * type's own title when the response has no payment method.
     */
    private fun postPaymentMethod(request: PaymentMethodRequest): Single<SubmitSuccessResult> =
        apiService.getPaymentMethodRequest(request)
            .singleOrError()
            .map { result ->
                SubmitSuccessResult(
                    result.paymentMethod?.title ?: paymentMethodType.title,
                    result.message,
                    result.paymentMethod
                )
            }

    /**
     * doFinally sets loading back to false on success, on error and on dispose.
     */
    private fun Single<SubmitSuccessResult>.withLoading() =
        doOnSubscribe { loadingSubject.accept(true) }
            .doFinally { loadingSubject.accept(false) }

    interface CustomerCardCallbacks : Callbacks

    companion object {

        /**
         * Exposes the private key so callers can put the payment method type into saved state.
         */
        val key: String
            get() = paymentMethodTypeKey

        private val paymentMethodTypeKey: String = BundleKeys.key("paymentMethodType")
    }
}
