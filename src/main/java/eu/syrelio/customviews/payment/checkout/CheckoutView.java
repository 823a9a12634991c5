/*
 * Checkout form view that the presenter drives through the PaymentView methods and that reports
 * outcomes to a host CheckoutCallback. A pay tap validates the current method's input fields and
 * then loads the user once, with a one-second timeout. If the user has a payment password, the
 * host is asked to confirm; otherwise web payment starts at once through the presenter. The error,
 * backend-error and cancel paths clear userLoading, tell the host the payment failed and return
 * the button to idle through showPaymentMethod. Field models are cached per payment method id and
 * handed back to the presenter as value maps.
 */
package eu.syrelio.customviews.payment.checkout;

import app.ui.CurrencyFormatter;

import eu.syrelio.features.business.SelectedCostCenter;

import app.resource.ResourceStreams;

import app.form.FormModel;
import app.form.MapModel;

import app.form.fields.FieldGroup;
import app.form.fields.TextField;

import app.form.validation.MissingField;

import app.dialog.ErrorAlerts;
import app.dialog.Dialogs;

import app.delegate.ViewBindingFactory;

import app.payment.checkout.PaymentView;
import app.payment.checkout.PaymentPresenter;
import app.payment.checkout.BraintreePayment;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.branding2.AdjustAction;
import app.branding2.BrandingRepository;

import logs.AppLogger;

import app.log.Logger;

import app.core.Strings;

import app.payment.process.BackPressCallback;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import app.binding.PaymentFormBinding;

import app.user.UserViewModel;

import app.ui.input.CostCenterField;

import images.IconTarget;
import com.bumptech.glide.Glide;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.InputField;
import eu.syrelio.api.model.order.PaymentInput;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.user.User;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodVerifier;
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CheckoutView extends LinearLayout implements PaymentView {

    /**
     * Host hooks. onReadyToPay fires instead of starting payment when the user has a payment
     * password. getPaymentSingle supplies the cost center that each CostCenterField selects.
     */
    public interface CheckoutCallback {

        void onPaymentSucceeded();

        void onPaymentFailed();

        void onReadyToPay();

        Single<SelectedCostCenter> getPaymentSingle();
    }

    /**
     * Field initializers run before the constructor body, so the binding already exists when
     * initView uses it.
     */
    @NonNull
    private final PaymentFormBinding binding = (PaymentFormBinding) ViewBindingFactory.inflate(this,
            (inflater, parent) -> PaymentFormBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent));

    /**
     * Null until the first showPaymentMethodNotice. startPaymentImmediately uses null to defer a
     * pay tap.
     */
    @Nullable
    private FormModel currentFieldGroup;

    @Nullable
    private OnBackPressedCallback backPressedCallback;

    /**
     * notifyUserReady and finishPayment check this for null, but the error, backend-error and
     * cancel paths call it directly, so it must be set before a payment can end.
     */
    private CheckoutCallback checkoutCallback;

    /**
     * Replaced by each new user load started in startPaymentImmediately.
     */
    @Nullable
    private Disposable userLoadSubscription = Disposables.disposed();

    /**
     * Assigned from outside the class; the listeners and setters call it without a null check.
     */
    public PaymentPresenter presenter;

    /**
     * Untyped function; requestGooglePayNonce calls it with a BraintreePayment and casts the
     * result to a Single.
     */
    private Function1 paymentClient;

    /**
     * One FormModel per payment method id, created on demand and never removed here.
     * getPaymentFieldModel exports all of them, not only the current one.
     */
    @NonNull
    private final Map<String, FormModel> fieldModels = new HashMap<>();
    /**
     * True from a valid pay tap until an error, a cancel, continuePayment or resetPayment.
     * onUserLoaded leaves it set. While it is true, visibility changes do not refresh the amounts.
     */
    private boolean userLoading = false;

    private UserViewModel userService;
    /**
     * Records a pay tap that came before any method's fields existed. The next
     * showPaymentMethodNotice replays it and then clears it.
     */
    private boolean pendingSubmit;

    /**
     * setRoundUp sets the switch from code, and CompoundButton then calls this listener again
     * whenever the checked state actually changes.
     */
    private CompoundButton.OnCheckedChangeListener roundUpListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setRoundUp(isChecked);
        }
    };

    private TipsButtonView.TipSelectedListener tipsListener = new TipsButtonView.TipSelectedListener() {
        @Override
        public void onTipSelected(int tipPercent) {
            // The tip percent is sent as a string label, e.g. 10 becomes "10".
            Analytics.trackEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_TIP_CHANGED", String.valueOf(tipPercent));
            presenter.setTipPercent(tipPercent);
        }
    };

    private OnClickListener payMethodClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            PaymentMethod selectedMethod = presenter.getSelectedPaymentMethod();
            // The picker receives the current selection as a one-element list, or null when
            // nothing is selected.
            ArrayList<PaymentMethod> selectedPaymentMethods = selectedMethod == null ? null : CollectionsKt.arrayListOf(new PaymentMethod[]{selectedMethod});
            String countryCode = presenter.getCurrency();
            Intent intent = PaymentMethodSelectionActivity.createIntentWithDetails(getContext(), presenter.getPaymentMethods(), selectedPaymentMethods, false, null, null, countryCode, "");
            getContext().startActivity(intent);
        }
    };

    private OnClickListener addPayMethodClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The add flow gets the allowed methods plus those already applied, and passes true
            // where the change flow passes false.
            getContext().startActivity(PaymentMethodSelectionActivity.createIntent(getContext(), presenter.getAllowedPaymentMethods(), presenter.getAppliedPaymentMethods(), true));
        }
    };

    public CheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        // The back callback is added on every attach and removed on detach. The context must be
        // the AppCompatActivity itself, or the cast fails.
        super.onAttachedToWindow();
        ((AppCompatActivity) getContext()).getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A user load still running is cancelled and the button reset, so its result never reaches
        // a detached view.
        if (!userLoadSubscription.isDisposed()) {
            userLoadSubscription.dispose();
            resetPayment();
        }
        backPressedCallback.remove();
        super.onDetachedFromWindow();
    }

    /**
     * Looks up the model by method id and creates and caches one on a miss, so each id maps to the
     * same FormModel every time.
     */
    @NonNull
    private FormModel getOrCreateFieldModel(String paymentMethodId) {
        FormModel cachedModel = fieldModels.get(paymentMethodId);
        if (cachedModel == null) {
            cachedModel = new FormModel(getContext(), new MapModel());
            fieldModels.put(paymentMethodId, cachedModel);
        }
        return cachedModel;
    }

    /**
     * The back callback is created once here and registered with the activity while the view is
     * attached. Its enabled flag is toggled around loads and web payment.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Clears any layout children; showPaymentMethodNotice fills this row with the fields of
        // the selected method.
        binding.rowSecond.removeAllViews();
        backPressedCallback = new BackPressCallback(getContext());
        // Taken once at construction from the current session component.
        userService = App.getInstance().userManager.getSessionComponent().getUserViewModel();
        binding.tipsButton.setTipsButtonValueChangedListener(tipsListener);
        binding.switchCompat.setOnCheckedChangeListener(roundUpListener);
        binding.textLineAligningView.setOnClickListener(payMethodClickListener);
        binding.rowFirst.setOnClickListener(addPayMethodClickListener);
        // The pay button goes through the same path as startPaymentImmediately and retryPayment.
        binding.progressButton.setOnClickListener(this::onSubmitClicked);
        // Built once and reused by requestGooglePayNonce.
        paymentClient = PaymentMethodVerifier.googlePayFunction((AppCompatActivity) getContext());
    }

    /**
     * Used by getPaymentFieldModel to turn each cached FormModel into its value map.
     */
    private static MapModel toPaymentField(Map.Entry<String, FormModel> entry) {
        return entry.getValue().getValues();
    }

    private void onSubmitClicked(View v) {
        startPaymentImmediately();
    }

    /**
     * Logs every Resource the user stream emits, before it is filtered to data values.
     */
    private static void logUser(Resource user) {
        AppLogger.INSTANCE.debug("User: " + user);
    }

    /**
     * Boolean.TRUE.equals treats a null flag as false, so a user with no password setting goes
     * straight to web payment.
     */
    private void onUserLoaded(@NonNull User user) {
        if (Boolean.TRUE.equals(user.getPasswordOptions().getPaymentPasswordUsed())) {
            notifyUserReady();
        } else {
            enableWebPayment();
        }
    }

    /**
     * Reached on a stream error or when no user data arrives within one second. The refresh asks
     * for a fresh user for the next attempt, and showPaymentError resets the view and reports
     * failure.
     */
    private void onUserLoadFailed(Throwable error) {
        userService.refreshUser();
        showPaymentError();
        AppLogger.INSTANCE.logThrowable(error);
    }

    /**
     * Called by a CostCenterField with itself. The host's single picks the cost center for that
     * field. Unit is returned to satisfy the Kotlin function type.
     */
    private Unit bindPaymentFlow(@NonNull CostCenterField field) {
        checkoutCallback.getPaymentSingle().subscribe(field::selectCostCenter, Logger::logThrowable);
        return Unit.INSTANCE;
    }

    private void notifyUserReady() {
        if (checkoutCallback != null) {
            checkoutCallback.onReadyToPay();
        }
    }

    /**
     * Only called after startPaymentImmediately has checked currentFieldGroup for null. Labels are
     * joined and the trailing ", " is cut, for example Name and Code give "Name, Code".
     */
    private void showMissingFields() {

        StringBuilder sb = new StringBuilder();

        // Missing fields come back as a raw list and are cast here.
        for (MissingField f : (List<MissingField>) currentFieldGroup.getMissingFields()) {
            sb.append(f.getLabel()).append(", ");
        }

        String fields = sb.toString();
        // With no missing fields the text stays empty at length 0, and nothing is cut.
        if (fields.length() > 2) {
            fields = fields.substring(0, fields.length() - 2);
        }

        String message = getContext().getString(Strings.payment_missing_fields, fields);

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Enables the back callback for the whole web payment. The device's default WebView user agent
     * is handed to the presenter's payment start. continuePayment also reaches this method.
     */
    public void enableWebPayment() {
        backPressedCallback.setEnabled(true);
        String userAgent = WebSettings.getDefaultUserAgent(getContext());
        presenter.startPayment(userAgent);
    }

    @Override
    public void showBackendError(BackendError backendError) {
        // Clearing the flag first lets later visibility changes refresh the amounts again.
        userLoading = false;
        ErrorAlerts.show(getContext(), backendError);
        checkoutCallback.onPaymentFailed();
        showPaymentMethod();
    }

    @Override
    public void showPaymentError() {
        userLoading = false;
        Dialogs.showAlert(getContext());
        checkoutCallback.onPaymentFailed();
        showPaymentMethod();
    }

    @Override
    public void showReference(String reference) {
        binding.titleText.setText(reference);
    }

    @Override
    public void showRemainingAmount(double remainingVoucherAmount, boolean hasChoices, String currency) {
        // The amount appears only when hasChoices is true. Otherwise the string is formatted with
        // "", e.g. hasChoices false with 12.5 shows no amount.
        String amount = hasChoices ? CurrencyFormatter.format2(currency, remainingVoucherAmount) : "";
        binding.progressButton.setText(getContext().getString(Strings.payment_pay_amount, amount));
    }

    @Override
    public void setTipChoicesVisible(boolean visible) {
        binding.switchCompat.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void finishPayment() {
        Analytics.trackEvent(AnalyticsCategory.PAYMENT, "PAYMENT_SUCCESS");
        Analytics.trackAdjustEvent(BrandingRepository.getInstance().getActionValue(AdjustAction.PAY_WITH_APP));
        if (checkoutCallback != null) {
            checkoutCallback.onPaymentSucceeded();
        }
    }

    @Override
    public void hideTipChoices() {
        binding.tipsButton.setVisibility(GONE);
    }

    @NonNull
    @Override
    public Map<String, MapModel> getPaymentFieldModel() {
        // Builds a new map with one value map per cached method id.
        return MapsKt.mapValues(fieldModels, entry -> toPaymentField((Map.Entry<String, FormModel>) entry));
    }

    @Override
    public void showPaymentMethodNotice(@NonNull PaymentMethod method) {

        PaymentInput paymentInput = method.getPaymentInput();
        Context context = getContext();

        // Views of the previously shown method are removed before the new fields are attached.
        binding.rowSecond.removeAllViews();

        currentFieldGroup = getOrCreateFieldModel(method.getId());
        // The cached model is reused, so its old groups are cleared; without this, each redisplay
        // would stack another FieldGroup on it.
        currentFieldGroup.getGroups().clear();

        FieldGroup viewHolder = new FieldGroup(context);

        for (InputField inputField : (List<InputField>) paymentInput.getFieldList()) {
            String key = inputField.getId();
            String label = inputField.getTitle();
            String hint = inputField.getDescription();
            boolean mandatory = inputField.isMandatory();
            // Cost-center inputs become a CostCenterField, which takes no hint or mandatory flag.
            // All other inputs become a TextField with its description as hint.
            viewHolder.addField(inputField.isCostCenter()
                    ? new CostCenterField(context, key, label, costCenter -> bindPaymentFlow((CostCenterField) costCenter))
                    : new TextField(context, key, label, hint, mandatory));
        }

        currentFieldGroup.addGroup(viewHolder);
        currentFieldGroup.attachTo(binding.rowSecond);

        // The row is hidden when the method has no input fields, but currentFieldGroup is still
        // set, so a later tap validates an empty group.
        if (paymentInput.getFieldList().isEmpty()) {
            binding.rowSecond.setVisibility(View.GONE);
        } else {
            binding.rowSecond.setVisibility(View.VISIBLE);
        }

        // Replayed only after currentFieldGroup is set, so startPaymentImmediately cannot defer the tap
        // again.
        if (pendingSubmit) {
            startPaymentImmediately();
            pendingSubmit = false;
        }
    }

    @Override
    public void hideCredit() {
        binding.rowFirst.setVisibility(GONE);
        binding.divider.setVisibility(GONE);
    }

    @Override
    public void showCancelled() {
        userLoading = false;
        checkoutCallback.onPaymentFailed();
        showPaymentMethod();
    }

    @Override
    public void updateSelectedPaymentMethod(@Nullable PaymentMethod currentPaymentMethod) {
        // With no method selected, only the title text is cleared.
        if (currentPaymentMethod == null) {
            binding.amountText.setText(null);
        } else {
            binding.amountText.setText(currentPaymentMethod.getTitle());
            String icon = currentPaymentMethod.getIcon();
            // A method without an icon falls back to the "icon-payment" name.
            if (TextUtils.isEmpty(icon)) {
                icon = "icon-payment";
            }
            if (!TextUtils.isEmpty(icon)) {
                try {
                    Glide.with(binding.amountText).load(icon).into(new IconTarget(binding.amountText, 16, 16.0F, IconTarget.ScaleMode.FIT));
                } catch (IllegalArgumentException e) {
                    // Glide throws this when the activity is already destroyed; only that exact
                    // message is logged and ignored, and any other IllegalArgumentException is
                    // rethrown.
                    if (!TextUtils.equals(e.getMessage(), "You cannot start a load for a destroyed activity")) {
                        throw e;
                    }

                    AppLogger.INSTANCE.logThrowable(e);
                }
            }
        }
    }

    @Override
    public void showTipChoices(List items, int value) {
        // The tips button is shown, filled with the items and preset to the given value.
        binding.tipsButton.setVisibility(VISIBLE);
        binding.tipsButton.setTipsData(items);
        binding.tipsButton.setDefaultValue(value);
    }

    @Override
    public Single requestBraintreeNonce(@NonNull BraintreePayment payment) {
        // Logs only whether a client id is present, not its value.
        Logger.info("Loading Braintree with a clientId: %s", !TextUtils.isEmpty(payment.getClientId()));
        // Results are moved to the main thread so subscribers can update views.
        return PaymentMethodVerifier.verifyPaymentMethod((AppCompatActivity) getContext(), payment)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single requestGooglePayNonce(BraintreePayment payment, String clientToken) {
        // Uses the function built in initView, with its result moved to the main thread like the
        // Braintree nonce.
        return ((Single) paymentClient.invoke(payment)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void showNoPaymentMethod() {
        // Disabled here and re-enabled only by showPaymentMethod.
        binding.progressButton.setEnabled(false);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Amounts are refreshed each time the view becomes visible, except while a user load or
        // payment is in progress.
        if (isVisible && !userLoading) {
            presenter.updateAmounts();
        }
    }

    @Override
    public void showTotals(String currency, double totalPrice, double paymentFee, double creditAmount) {
        // The total is written with formatPlain, unlike the fee and credit, which use format2.
        String price = CurrencyFormatter.formatPlain(currency, totalPrice, true);
        binding.totalText.setText(price);

        // The key depends on the credit: 0 or a negative credit picks payment_fee, and 2.5 picks
        // payment_fee_with_credit. Fee and credit are passed as format arguments in both cases.
        @StringRes int key = creditAmount <= 0 ? Strings.payment_fee : Strings.payment_fee_with_credit;
        String fee = CurrencyFormatter.format2(currency, paymentFee);
        String credit = CurrencyFormatter.format2(currency, creditAmount);
        binding.feeText.setText(getContext().getString(key, fee, credit));
    }

    @Override
    public void startPaymentImmediately() {
        // No method's fields exist yet; the tap is recorded and replayed by
        // showPaymentMethodNotice.
        if (currentFieldGroup == null) {
            pendingSubmit = true;
            return;
        }

        if (currentFieldGroup.isValid()) {
            // A new user load starts only once the previous one has been disposed
            if (userLoadSubscription.isDisposed()) {
                // Sets the busy state: the flag, the spinner and the back callback. The error,
                // backend-error and cancel paths, resetPayment and continuePayment clear
                // userLoading.
                userLoading = true;
                binding.progressButton.setLoading(true);
                backPressedCallback.setEnabled(true);
                userLoadSubscription.dispose();

                AppLogger.INSTANCE.debug("Load user");
                // The first data value the user stream emits is taken. If none arrives within one
                // second, the timeout sends a TimeoutException to onUserLoadFailed. Both outcomes
                // are handled on the main thread.
                userLoadSubscription = userService.observeUser()
                    .doOnNext(CheckoutView::logUser)
                    .compose(ResourceStreams::dataValues)
                    .firstElement()
                    .timeout(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUserLoaded, this::onUserLoadFailed);
            } else {
                // A second valid tap while a load is still live is logged and otherwise ignored.
                AppLogger.INSTANCE.logThrowable(new IllegalStateException("Already loading user"));
            }
        } else {
            // Invalid fields never start a load; a toast lists them instead.
            showMissingFields();
        }
    }

    @Override
    public void showPaymentMethod() {
        // The idle state: back presses go to the activity again, and the pay button is usable and
        // no longer spinning.
        backPressedCallback.setEnabled(false);
        binding.progressButton.setEnabled(true);
        binding.progressButton.setLoading(false);
    }

    @Override
    public void showCredit(double creditAmount, String currency) {
        // Shows the row and divider that hideCredit hides.
        binding.rowFirst.setVisibility(VISIBLE);
        binding.divider.setVisibility(VISIBLE);
        // The credit amount is formatted with the same currency formatter as the fee.
        binding.subtitleText.setText(CurrencyFormatter.format2(currency, creditAmount));
        binding.subtitleText.setVisibility(VISIBLE);
    }

    /**
     * Called by the host once the user confirmed the payment (payment password): the payment
     * starts as it does without a password.
     */
    public void continuePayment() {
        userLoading = false;
        enableWebPayment();
    }

    /**
     * Back to the idle checkout after a failed or cancelled attempt: the pay button is enabled
     * again and back presses are handled normally.
     */
    public void resetPayment() {
        userLoading = false;
        showPaymentMethod();
    }

    /**
     * Starts the same payment again, e.g. after a failed 3-D Secure check; the fields are
     * validated and the user loaded again first.
     */
    public void retryPayment() {
        startPaymentImmediately();
    }

    public void setCheckoutCallback(CheckoutCallback callback) {
        // Replaces any earlier host. The error, backend-error and cancel paths need it set.
        this.checkoutCallback = callback;
    }

    public void setPaymentProcessPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
        // Forwards directly to the presenter, so presenter must already be assigned.
        presenter.applyPaymentMethods(paymentProcessPaymentMethods);
    }

    @Override
    public void setRoundUp(boolean isPositive) {
        // Every call is tracked. Setting the switch can call roundUpListener, which passes the
        // value back to the presenter.
        Analytics.trackEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_ROUND_UP_CHANGED", String.valueOf(isPositive));
        binding.switchCompat.setChecked(isPositive);
    }
}
