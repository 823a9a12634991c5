/*
 * Runs one payment process on screen. It builds a PaymentProcessPresenter from application
 * services, and the presenter then calls the PaymentProcessView methods here, which switch which
 * views show: the progress overlay, checkout, code input, rest amount or transaction details. The
 * checkout view reports back through CheckoutCallback: being ready to pay opens a biometric or
 * password prompt whose success continues the payment, and cost center selection becomes a Single
 * through an emitter that onActivityResult completes. A web action from the backend opens an
 * OpenUrlFragment, and while it is open Back behaves differently. A static map behind the content
 * is centred once, on the device location or the branding default.
 */
package eu.syrelio.features.payment.paying;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.auth.PasswordTimestamp;
import app.biometric.BiometricPasswordPrompt;
import app.branding2.BrandingRepository;
import app.payment.checkout.PaymentPresenterImpl;
import app.core.DrawableIds;
import app.core.ResourceIds;
import app.core.ServiceHelper;
import app.core.Strings;
import app.binding.ActivityPayingBinding;
import app.delegate.TextKt;
import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.keyboard.KeyboardUtils;
import app.location2.LocationProvider;
import app.log.Logger;
import app.map.model.CameraUpdate;
import app.map.model.PointLatLng;
import app.map.model.Zoom;
import app.network.BackendApi;
import app.openurl.OpenUrlResult;
import app.openurl.OpenUrlViewModel;
import app.payment.process.PaymentInfo;
import app.payment.process.PaymentInfoResult;
import app.payment.process.PaymentProcessPresenter;
import app.payment.process.PaymentProcessManager;
import app.payment.process.PaymentProcessView;
import app.payment.process.ProgressAnimator;
import app.payment.ui.ProcessDisplay;
import app.user.PasswordLogin;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.RestAmount;
import eu.syrelio.common.brandingconfig.BrandingLocation;
import eu.syrelio.customviews.payment.checkout.CheckoutView;
import eu.syrelio.customviews.payment.codeinput.CodeInputLayout;
import eu.syrelio.features.business.CostCenterSelectionActivity;
import eu.syrelio.features.business.SelectedCostCenter;
import eu.syrelio.features.map.DisplayMapLifecycleListener;
import eu.syrelio.features.map.MapContract;
import eu.syrelio.features.maps.MapsActivity;
import eu.syrelio.features.maps.order.OrderCanceller;
import eu.syrelio.features.payment.actions.ActionFragment;
import eu.syrelio.features.payment.actions.OpenUrlFragment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.concurrent.CancellationException;

import results.BaseActivity2;

public class PayingActivity extends BaseActivity2 implements PaymentProcessView {

    /**
     * Marks the cost center selection in onActivityResult; any other request code goes to the base
     * class.
     */
    private static final int REQUEST_SELECT_COST_CENTER = 13412;
    private PaymentProcessPresenter presenter;
    private PasswordLogin authCodeService;
    private ActivityPayingBinding binding;
    /**
     * Starts disposed, so showCurrentLocation can dispose it before replacing it, and onDestroy
     * can dispose it even if no location was ever requested.
     */
    private Disposable locationDisposable = Disposables.disposed();
    private ProgressAnimator paymentTracker;
    /**
     * Set when cost center selection starts and completed in onActivityResult; while it is still
     * null, a result with the matching request code is dropped.
     */
    private SingleEmitter<SelectedCostCenter> costCenterEmitter;
    /**
     * Holds every auth prompt subscription so that onDestroy can dispose them together.
     */
    private final CompositeDisposable authCodeDisposables = new CompositeDisposable();
    /**
     * Non-null while a web action fragment is shown; onBackPressed checks it to choose between
     * ending at once and asking first.
     */
    private ActionFragment actionFragment;
    /**
     * Taken from the user component in initPresenter and updated after each successful auth code
     * check.
     */
    private PasswordTimestamp paymentSession;

    private static PointLatLng toLatLng(Location location) {
        return new PointLatLng(
                location.getLatitude(),
                location.getLongitude()
        );
    }

    /**
     * Uses a fixed zoom of 16 for the device or fallback position; the last argument is passed as
     * false.
     */
    private static CameraUpdate.Position toCameraPosition(PointLatLng position) {
        return new CameraUpdate.Position(position, new Zoom.Exact(16F), false);
    }

    private static Pair<CameraUpdate, MapContract> pairCameraWithMap(CameraUpdate.Position camera, MapContract map) {
        return new Pair<>(camera, map);
    }

    /**
     * Moves the map held in the pair's second element to the camera held in its first.
     */
    private static void applyCameraPosition(Pair<CameraUpdate, MapContract> args) {
        args.second.moveCamera(args.first);
    }

    /**
     * Without fine or coarse location permission nothing happens, so no location is requested.
     * Otherwise the map is made static, with compass, scroll and zoom turned off.
     */
    private void showCurrentLocation(@NonNull MapContract map) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        map.setCompassEnabled(false);
        map.getCameraState().setScrollEnabled(false);
        map.getCameraState().setZoomEnabled(false);
        // The branding's location is used when no device location arrives
        final BrandingLocation branding = BrandingRepository.getInstance().getCurrentBranding().getDefaultLocation();
        final PointLatLng fallback = new PointLatLng(branding.getLatitude(), branding.getLongitude());
        // Ends any earlier location request before a new one replaces the field.
        locationDisposable.dispose();
        // Only the first high-accuracy fix is used, and an error is replaced by the branding
        // fallback. A source that completes without a fix leaves the Maybe empty, and the camera
        // then stays where it is. The zip waits for both the position and the display map before
        // moving the camera.
        locationDisposable = new LocationProvider(this)
                .highAccuracyLocationUpdates()
                .map(PayingActivity::toLatLng)
                .firstElement()
                .onErrorReturnItem(fallback)
                .map(PayingActivity::toCameraPosition)
                .zipWith(binding.mapView.getDisplayMap().toMaybe(), PayingActivity::pairCameraWithMap)
                .subscribe(PayingActivity::applyCameraPosition);
    }

    /**
     * Positive button of the Back confirmation that appears while a web action is open.
     */
    private void onCancelPaymentConfirmed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.completeAndContinue();
    }

    /**
     * OK on the rest amount view asks the presenter to finish the order.
     */
    private void onOkClicked(@SuppressWarnings("unused") View view) {
        presenter.finishOrder();
    }

    private void onCancelClicked(@SuppressWarnings("unused") View view) {
        presenter.completeAndContinue();
    }

    /**
     * Listener for the backend error alert from showError; dismissing it closes the screen.
     */
    private void onFinishConfirmed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        finish();
    }

    private void onRetryClicked(@SuppressWarnings("unused") View view) {
        presenter.onRetryRequested();
    }

    /**
     * The code input layout calls this once the entered code yields a process. The presenter takes
     * the process over and the keyboard is closed.
     */
    private final CodeInputLayout.PaymentProcessListener codeInputCallback = new CodeInputLayout.PaymentProcessListener() {

        @Override
        public void onProcessReady(PaymentProcess process) {
            presenter.onProcessReceived(process);
            KeyboardUtils.hideKeyboard(PayingActivity.this);
        }
    };

    /**
     * Given to the biometric prompt as its password check; the Completable it returns decides
     * whether onAuthCodeVerified or onAuthCodeError runs.
     */
    private Completable requestAuthCode(String code) {
        return authCodeService.loginWithPassword(code);
    }

    /**
     * Records the successful check in the session timestamp before the checkout view continues.
     */
    private void onAuthCodeVerified() {
        paymentSession.updateTimestamp();
        binding.checkoutView.continuePayment();
    }

    /**
     * A failed or cancelled check resets the checkout instead of closing the screen.
     */
    private void onAuthCodeError(@SuppressWarnings("unused") Throwable error) {
        binding.checkoutView.resetPayment();
    }

    private void onErrorDismissed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        finish();
    }

    private void onThreeDsRetry(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        binding.checkoutView.retryPayment();
    }

    /**
     * Routes checkout view events to the presenter, the auth prompt and cost center selection.
     */
    private final CheckoutView.CheckoutCallback checkoutCallback = new CheckoutView.CheckoutCallback() {
        // Stores the emitter before launching, so the result can complete the Single later.
        private void startCostCenterSelection(Intent intent, SingleEmitter<SelectedCostCenter> emitter) {
            costCenterEmitter = emitter;
            startActivityForResult(intent, REQUEST_SELECT_COST_CENTER);
        }

        @Override
        public void onPaymentSucceeded() {
            presenter.notifyClosed();
        }

        @Override
        public void onPaymentFailed() {
            // A failed payment returns the user to payment method selection.
            showSelectPaymentMethod();
        }

        @Override
        public void onReadyToPay() {
            startAuthCodeFlow();
        }

        // The Single is cold: each subscription starts the selection activity again and replaces
        // the stored emitter.
        @Override
        public Single<SelectedCostCenter> getPaymentSingle() {
            final Intent intent = CostCenterSelectionActivity.createIntent(PayingActivity.this);
            return Single.create(emitter -> startCostCenterSelection(intent, emitter));
        }
    };

    private void onCloseClicked(@SuppressWarnings("unused") View view) {
        presenter.completeAndContinue();
    }

    /**
     * The payment info travels under the key info, which initPresenter reads back.
     */
    public static Intent createIntent(Context context, PaymentInfo info) {
        return new Intent(context, PayingActivity.class).putExtra("info", info);
    }

    private void initPresenter() {
        final Intent intent = getIntent();
        // May be null; paymentFixed is then false, and the null is still passed to setVehicle.
        final PaymentInfo info = intent.getParcelableExtra("info");

        // Created before the presenter, because the showLoading of the process display uses it.
        paymentTracker = new ProgressAnimator(binding.progressContainer, binding.progressAnimation);

        final App application = (App) getApplication();

        final BackendApi backendApi = application.getTrackingService();
        final PaymentProcessManager settings = application.getSettings();
        final OrderCanceller.OrderCancellerFactory orderCanceller = application.userManager.getUserComponent().orderCancellerFactory();
        // The same instance goes to the process presenter and is assigned to the checkout view
        // below, so both share one payment state.
        final PaymentPresenterImpl paymentPresenter = new PaymentPresenterImpl(binding.checkoutView, backendApi, settings);
        final boolean paymentFixed = info != null && info.isPaymentFixed();
        presenter = new PaymentProcessPresenter(this, backendApi, createProcessDisplay(settings), orderCanceller, paymentPresenter, paymentFixed, new ServiceHelper());
        paymentSession = application.userManager.getUserComponent().passwordTimestamp();
        presenter.setVehicle(info);

        authCodeService = new PasswordLogin(backendApi, application.getPreferences());

        presenter.fetchProcess();
        presenter.showLoadingError();

        binding.restAmountView.setOnOkClickListener(this::onOkClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.checkoutView.setCheckoutCallback(checkoutCallback);
        binding.checkoutView.presenter = paymentPresenter;
        binding.codeInputLayout.setNextButton(binding.nextButton);
        // The progress overlay stays up until a presenter callback hides it.
        paymentTracker.show();
    }

    /**
     * What the presenter shows of the process: the process id and the coupons that apply go to
     * the checkout's payment state (which the payment request is built from), a reset goes to the
     * checkout and the loading state to the progress overlay.
     */
    private ProcessDisplay createProcessDisplay(PaymentProcessManager manager) {
        return new ProcessDisplay() {
            @Override
            public void setProcessId(String processId) {
                manager.setPaymentProcessId(processId);
            }

            @Override
            public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
                manager.setAppliedPaymentMethods(paymentMethods);
            }

            @Override
            public void resetView() {
                binding.checkoutView.resetPayment();
            }

            @Override
            public void showLoading() {
                paymentTracker.show();
            }
        };
    }

    private void startAuthCodeFlow() {
        // Each prompt's subscription joins the composite so onDestroy can dispose it; success and
        // failure both report back to the checkout view.
        authCodeDisposables.add(BiometricPasswordPrompt.prompt(this, getString(Strings.authCodePrompt), null, this::requestAuthCode)
                .subscribe(this::onAuthCodeVerified, this::onAuthCodeError));
    }

    /**
     * Polling restarts only while the code input is visible.
     */
    private void refreshPendingState() {
        if (binding.codeInputLayout.getVisibility() == View.VISIBLE) {
            presenter.retryPolling();
        }
    }

    private void setupMap() {
        getLifecycleDelegate().addListener(new DisplayMapLifecycleListener(binding.mapView));
        binding.mapView.setClickable(false);
        // Each display map emission triggers one location lookup.
        binding.mapView.getDisplayMap().subscribe(this::showCurrentLocation);
    }

    /**
     * Also clears codeInputShown, so showWaiting tracks the cancel event only if code input was
     * shown after the last hide.
     */
    private void hidePaymentViews() {
        codeInputShown = false;
        binding.bookingDetailsView.setVisibility(View.GONE);
        binding.checkoutView.setVisibility(View.GONE);
        binding.codeInputLayout.setVisibility(View.GONE);
        binding.paymentContainer.setVisibility(View.GONE);
        binding.restAmountView.setVisibility(View.GONE);
        binding.transactionDetailsView.setVisibility(View.GONE);
    }

    private boolean hasPermission(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
        binding.checkoutView.setPaymentProcessPaymentMethods(paymentProcessPaymentMethods);
    }

    /**
     * Hides every payment view and the progress, then shows only the rest amount view with the
     * error text and the amount.
     */
    @Override
    public void showRestAmount(String error, RestAmount restAmount, String limit) {
        hidePaymentViews();
        paymentTracker.hide();
        binding.progressContainer.setVisibility(View.GONE);
        binding.restAmountView.setVisibility(View.VISIBLE);
        binding.restAmountView.showAmount(error, restAmount);
    }

    @Override
    public void showSuccess(PaymentProcessState state) {
        showTransactionProcessing(state);
        binding.transactionDetailsView.setTransactionDetails(state.getTransactionDetails());
        if (!TextUtils.isEmpty(state.getTitle())) {
            binding.statusTitle.setText(state.getTitle());
        }
        if (!TextUtils.isEmpty(state.getImage())) {
            binding.headerImage.loadImage(state.getImage());
        }
    }

    @Override
    public void showLookingForPayment(PaymentProcessState state) {
        binding.actionButton.setImageResource(DrawableIds.close);
        binding.actionButton.setOnClickListener(this::onCloseClicked);
        binding.actionButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(state.getText())) {
            binding.statusText.setText(state.getText());
            binding.statusText.setVisibility(View.VISIBLE);
        } else {
            binding.statusText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(state.getTitle())) {
            binding.statusTitle.setText(state.getTitle());
        }
        if (!TextUtils.isEmpty(state.getImage())) {
            binding.headerImage.loadImage(state.getImage());
        }
    }

    @Override
    public void showAwaitingPayment() {
        binding.actionButton.setImageResource(DrawableIds.refresh);
        binding.actionButton.setOnClickListener(this::onRetryClicked);
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSelectPaymentMethod() {
        paymentTracker.hide();
        hidePaymentViews();
        KeyboardUtils.hideKeyboard(this);
        binding.progressContainer.setVisibility(View.GONE);
        binding.paymentContainer.setVisibility(View.VISIBLE);
        binding.checkoutView.setVisibility(View.VISIBLE);
        binding.sectionTitle.setText(Strings.selectPaymentMethod);
        binding.sectionTitle.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPaymentFailed(PaymentProcessState state) {
        binding.progressContainer.setVisibility(View.GONE);
        // The presenter restarts the payment before the dialog appears and before the checkout
        // view is reset.
        presenter.restartPayment();
        // Only this error code offers a retry through onThreeDsRetry; any other code gets a
        // cancelable dialog with no listener.
        if ("3DS_FEHLGESCHLAGEN".equals(state.getErrorCode())) {
            new AlertDialog.Builder(this)
                    .setTitle(state.getTitle())
                    .setMessage(state.getText())
                    .setPositiveButton(Strings.ok, this::onThreeDsRetry)
                    .show();
        } else {
            Dialogs.showCancelable(this, state.getTitle(), state.getText(), null);
        }
        binding.paymentContainer.setVisibility(View.VISIBLE);
        binding.checkoutView.setVisibility(View.VISIBLE);
        binding.transactionDetailsView.setVisibility(View.GONE);
        binding.checkoutView.resetPayment();
    }

    @Override
    public void showError(BackendError backendError) {
        // The alert's listener closes the screen once the user confirms.
        ErrorAlerts.showWithListener(this, backendError, this::onFinishConfirmed);
    }

    @Override
    public void showTransactionProcessing(PaymentProcessState state) {
        // show is called only when the overlay is not already visible, so an overlay that is
        // already up is left as it is.
        if (binding.progressContainer.getVisibility() != View.VISIBLE) {
            paymentTracker.show();
        }
        hidePaymentViews();
        binding.actionButton.setVisibility(View.GONE);
        binding.headerImage.loadImage(state.getImage());
        binding.statusTitle.setText(state.getTitle());
        binding.statusText.setText(state.getText());
        binding.transactionDetailsView.setVisibility(View.VISIBLE);
        binding.transactionDetailsView.setTransactionDetails(state.getTransactionDetails());
    }

    @Override
    public void showTransactionCancelled(PaymentProcessState state) {
        // The listener closes the screen when the dialog is dismissed, while the checkout is reset
        // at once, before the user answers.
        Dialogs.showNonCancelable(this, state.getTitle(), state.getText(), this::onErrorDismissed);
        binding.checkoutView.resetPayment();
    }

    @Override
    public void showOrder(Order order) {
        Logger.verbose("showRating: SHOW THE RATING");
        final String id = order.getId();
        // With no order id the screen just finishes. Started normally, it opens the order in the
        // maps screen. Started for a result, it returns result code -11 with the id under order_id
        // instead.
        if (TextKt.isNotNullOrEmpty(id)) {
            if (getCallingActivity() == null) {
                startActivity(MapsActivity.intentFactory.createOrderIntent(this, id));
            } else {
                setResult(-11, (new Intent()).putExtra("order_id", id));
            }
        }
        finish();
    }

    @Override
    public void showNoPaymentFound(PaymentProcessState state) {
        paymentTracker.hide();
        binding.actionButton.setVisibility(View.GONE);
        binding.codeInputLayout.setVisibility(View.VISIBLE);
        binding.paymentContainer.setVisibility(View.VISIBLE);
        binding.nextButton.setVisibility(View.VISIBLE);
        // The code input needs the presenter's current process id to resolve the entered code.
        binding.codeInputLayout.setPaymentProcessID(presenter.getProcessId());
        binding.codeInputLayout.setCodeInputCallback(codeInputCallback);
        String title = getString(Strings.codeInputTitle),
                text = getString(Strings.codeInputDescription);
        if (state != null) {
            if (!TextUtils.isEmpty(state.getText())) {
                text = state.getText();
            }
            if (!TextUtils.isEmpty(state.getTitle())) {
                title = state.getTitle();
            }
        }
        binding.progressContainer.setVisibility(View.GONE);
        binding.sectionTitle.setText(title);
        binding.codeInputLayout.setDescriptionText(text);
        binding.sectionTitle.setVisibility(View.VISIBLE);
        // Marks the code input as shown, so showWaiting can track a cancel.
        codeInputShown = true;
    }

    private boolean codeInputShown;

    @Override
    public void showWaiting() {
        if (codeInputShown) {
            Analytics.trackEvent(AnalyticsCategory.PAYMENT, "PAYMENT_CANCEL_AUTH_CODE");
        }
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_COST_CENTER:
                if (costCenterEmitter == null) {
                    break;
                }
                if (resultCode == Activity.RESULT_OK) {
                    costCenterEmitter.onSuccess(data.getParcelableExtra("cost_center"));
                } else {
                    costCenterEmitter.onError(new CancellationException());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (actionFragment == null) {
            presenter.completeAndContinue();
        } else {
            if (actionFragment.isHandled()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setTitle(Strings.cancelPaymentTitle)
                    .setMessage(Strings.cancelPaymentMessage)
                    .setPositiveButton(android.R.string.yes, this::onCancelPaymentConfirmed)
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against the content frame without being attached, then set as the content view.
        binding = ActivityPayingBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        setContentView(binding.getRoot());
        // Portrait is locked only on releases above O, so not on O itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Both steps read binding, so they have to come after inflation.
        initPresenter();
        setupMap();
    }

    @Override
    protected void onDestroy() {
        // Releases the location request, the auth prompts and the presenter before the base class
        // tears down.
        locationDisposable.dispose();
        authCodeDisposables.dispose();
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity can resume polling; see
        // refreshPendingState.
        refreshPendingState();
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public void showAction(PaymentProcessAction paymentProcessAction) {
        // Only the OPENURLINWEBVIEW action, matched ignoring case, is handled here; any other
        // action does nothing.
        if (paymentProcessAction.getAction().equalsIgnoreCase("OPENURLINWEBVIEW")) {
            FirebaseCrashlytics.getInstance().log("Open in WebView");

            final String action = paymentProcessAction.getUrl();
            actionFragment = OpenUrlFragment.create(action);
            // Scoped to this activity through ViewModelProvider(this), so every lookup from this
            // activity shares one instance.
            final OpenUrlViewModel vm = new ViewModelProvider(this).get(OpenUrlViewModel.class);
            Observer<OpenUrlResult> callback = new Observer<OpenUrlResult>() {
                @Override
                public void onChanged(OpenUrlResult openUrlResult) {
                    onResult(openUrlResult);
                }

                public void onResult(OpenUrlResult openUrlResult) {
                    FirebaseCrashlytics.getInstance().log("Received result, removing fragment.");
                    Logger.verbose("PSD Result CB %s", openUrlResult);
                    // Results for other URLs are ignored. A match removes this observer and the
                    // fragment and clears actionFragment, so Back returns to its plain behaviour.
                    if (!openUrlResult.getUri().equals(Uri.parse(action))) {
                        return;
                    }
                    Logger.verbose("PSD Result CB handling");
                    vm.getEvents().removeObserver(this);
                    getSupportFragmentManager().beginTransaction().remove(actionFragment).commit();
                    actionFragment = null;
                }
            };
            // With the activity as lifecycle owner, delivery stops once the activity is destroyed.
            vm.getEvents().observe(this, callback);
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, actionFragment)
                    .commit();
        }
    }

    @Override
    public void showFinishError(PaymentProcessState state) {
        binding.transactionDetailsView.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void showBookingDetails(PaymentInfoResult paymentInfoResult) {
        // Shows the booking details view with the driver's name and image from the result.
        binding.bookingDetailsView.setVisibility(View.VISIBLE);
        binding.bookingDetailsView.setDetails(paymentInfoResult.getDriverName(), paymentInfoResult.getDriverImage());
    }
}
