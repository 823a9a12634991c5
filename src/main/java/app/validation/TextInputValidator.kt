/*
 * Validates a TextInputLayout's text reactively and shows each result on the layout. Text comes in
 * through onTextChanged or validateNow and goes into a BehaviorSubject. Each distinct value is
 * validated by the subclass and shared through a replayed stream that starts as ErrorState. A
 * valid result is applied at once. A failing result shows as pending first, and the failure itself
 * appears once focus is lost or two seconds pass.
 */
package app.validation

import android.animation.LayoutTransition
import app.ui.text.TextChangeListener
import com.jakewharton.rxbinding3.view.focusChanges
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class TextInputValidator(
    private val layout: TextInputLayout,
    private val animateErrors: Boolean = true
) : TextChangeListener() {

    private val textSubject = BehaviorSubject.create<String>()

    /**
     * Shared by the init subscription and isValid; replay(1) keeps the latest state, and the
     * initial ErrorState makes an untouched field count as invalid.
     */
    val validationState: Observable<ValidationState> = textSubject.distinctUntilChanged()
        .map { input -> validate(input) }
        .startWith(ValidationState.ErrorState)
        .replay(1)
        .refCount()

    // Emits once each time the edit text loses focus
    private val focusChanges = (layout.editText?.focusChanges()
        ?: Observable.never<Boolean>())
        .filter { !it }
        .map {}

    private val clearErrorRunnable = Runnable { layout.isErrorEnabled = false }

    init {
        layout.layoutTransition = LayoutTransition()
        // switchMap drops a failure that is still waiting to be shown when newer input arrives, so
        // only the latest state reaches the layout.
        validationState.switchMap { buildValidationStream(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyValidationState(it) }
    }

    override fun onTextChanged(text: String) {
        textSubject.onNext(text)
    }

    fun isValid(): Boolean {
        // Because init already subscribes and replay(1) caches the latest state, this returns that
        // state without waiting for new text.
        return validationState.blockingFirst() == ValidationState.ValidState
    }

    protected abstract fun validate(text: String): ValidationState

    @JvmOverloads
    fun validateNow(forceValidation: Boolean = true): TextInputValidator {
        val editTextText = layout.editText?.text?.toString()
        // With forceValidation false, empty text is skipped, so validateNow(false) on an empty
        // field does nothing. Text equal to the last value is ignored by distinctUntilChanged
        // either way.
        if (editTextText != null && (forceValidation || editTextText.isNotEmpty())) {
            textSubject.onNext(editTextText)
        }
        return this
    }

    // A failed validation is only shown after focus is lost or two seconds have passed
    private fun buildValidationStream(
        validationState: ValidationState
    ): Observable<ValidationState> {
        return if (validationState == ValidationState.ValidState) {
            Observable.just(validationState)
        } else {
            // amb follows whichever source fires first, focus loss or the timer, and that single
            // signal is mapped to the stored failure.
            Observable.amb(
                listOf(
                    focusChanges,
                    Observable.timer(2, TimeUnit.SECONDS)
                )
            )
                .map { validationState }
                .startWith(ValidationState.PendingState)
        }
    }

    private fun applyValidationState(validationState: ValidationState) {
        InputLayoutErrorsKt.applyError(layout, validationState, !animateErrors)
        // After a valid state, the error area is disabled 167 ms later; removing earlier callbacks
        // first leaves only one clear queued.
        if (animateErrors && validationState == ValidationState.ValidState) {
            layout.handler?.run {
                removeCallbacks(clearErrorRunnable)
                postDelayed(clearErrorRunnable, 167L)
            }
        }
    }
}
