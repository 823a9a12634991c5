/*
 * Pin-entry view for a pairing code. The code goes to a presenter when the pin is complete or when
 * the host's next button is tapped. The presenter reports back through onError or onProcessLoaded,
 * and onProcessLoaded hands the PaymentProcess to the host callback. setPaymentProcessID builds
 * the presenter and setNextButton supplies the button, which is enabled only while the pin has
 * text. Showing the view focuses the pin and opens the keyboard.
 */
package eu.syrelio.customviews.payment.codeinput;

import app.dialog.ErrorAlerts;

import app.delegate.ViewBindingFactory;

import pairing.CodeInputPresenter;
import pairing.PairingCodePresenter;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.keyboard.KeyboardUtils;
import app.ui.text.SimpleTextWatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.binding.PinEntryBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.process.PaymentProcess;

public class CodeInputLayout extends LinearLayout implements pairing.PaymentProcessListener {

    /**
     * Host-facing callback, separate from the pairing listener this class implements; it receives
     * the loaded payment process.
     */
    public interface PaymentProcessListener {
        void onProcessReady(PaymentProcess paymentProcess);
    }

    @NonNull
    private final PinEntryBinding binding = (PinEntryBinding) ViewBindingFactory.inflate(this,
            (inflater, parent) -> PinEntryBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent));

    /**
     * Null until setPaymentProcessID, and replaced on each call.
     */
    private CodeInputPresenter presenter;

    private Button nextButton;

    private PaymentProcessListener codeInputCallback;

    private OnClickListener nextButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The next button submits whatever text is in the pin, complete or not. It calls the
            // presenter without a null check.
            presenter.submitCode(binding.pinEntry.getText().toString());
        }
    };

    private PinEntryEditText.OnPinEnteredListener pinEnteredListener = new PinEntryEditText.OnPinEnteredListener() {
        @Override
        public void onPinEntered(CharSequence str) {
            // A completed pin is dropped until setPaymentProcessID has built a presenter.
            if (presenter != null) {
                presenter.submitCode(str.toString());
            }
        }
    };

    public CodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void updateNextButtonState(int length) {
        // Any text enables the button, e.g. one digit enables it and an empty field disables it.
        nextButton.setEnabled(length > 0);
    }

    private void initViews() {

        setOrientation(LinearLayout.VERTICAL);

        binding.pinEntry.setOnPinEnteredListener(pinEnteredListener);
        // The watcher uses nextButton, so setNextButton must run before the pin text changes.
        binding.pinEntry.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                updateNextButtonState(s.length());
            }
        });
    }

    @Override
    public void onError(BackendError backendError) {
        // Any backend error from the presenter is tracked as an invalid auth code before the alert
        // is shown.
        Analytics.trackEvent(AnalyticsCategory.PAYMENT, "PAYMENT_INVALID_AUTH_CODE");
        ErrorAlerts.show(getContext(), backendError);
    }

    @Override
    public void onProcessLoaded(PaymentProcess paymentProcess) {
        if (codeInputCallback != null) {
            codeInputCallback.onProcessReady(paymentProcess);
        }
    }

    public void setCodeInputCallback(PaymentProcessListener callback) {
        this.codeInputCallback = callback;
    }

    public void setDescriptionText(String descriptionText) {
        binding.titleText.setText(descriptionText);
    }

    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
        nextButton.setOnClickListener(nextButtonClickListener);
        // Syncs the new button with any text already entered.
        updateNextButtonState(binding.pinEntry.length());
    }

    public void setPaymentProcessID(String paymentProcessID) {
        // Builds a new presenter for this process id, with this view as its listener.
        this.presenter = new PairingCodePresenter(this, App.getInstance().getTrackingService(), paymentProcessID);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE focuses the pin and opens the keyboard; hiding the view leaves
        // both alone.
        if (visibility == VISIBLE) {
            binding.pinEntry.requestFocus();
            KeyboardUtils.showKeyboard(binding.pinEntry);
        }
    }
}
