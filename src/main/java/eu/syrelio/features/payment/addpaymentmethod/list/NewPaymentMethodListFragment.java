/*
 * Lists payment method types and carries out adding one. The view model loads the types and
 * reports back through the callback interface. A tapped row, or an id preselected from the
 * arguments, goes to onMethodSelected, which dispatches on the type's flags: Braintree drop-in,
 * coupon, card input screens, a web view, a custom tab or direct creation. Results come back
 * through onActivityResult or, for browser payment, handleRedirect. A method may first pass a
 * settlement dialog. The activity then finishes with the method under "method". selectedType,
 * selectedMethod and settlementTypes carry state between these asynchronous steps.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import app.ui.LocaleProvider;

import app.branding2.AdjustAction;
import app.branding2.BrandingRepository;

import app.dialog.Dialogs;
import app.dialog.ErrorAlerts;
import app.dialog.ProgressDialogHelper;

import app.delegate.ViewBindingDelegate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.norvatix.web.webview.A3WebActivity;

import databinding.PaymentMethodListBinding;

import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import lifecycle.Tracked;

import java.lang.IllegalStateException;
import kotlin.Unit;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.Merchant;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.base.BaseFragment;
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity;
import eu.syrelio.features.payment.addpaymentmethod.customercard.CustomerCardInputActivity;
import eu.syrelio.features.payment.overview.dialogs.PaymentMethodSettlementDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;

import app.base.SettlementTypeMapperKt;
import app.base.SettlementType;

import app.core.ColorIds;
import app.core.ServiceHelper;
import app.core.Strings;

import app.log.Logger;

import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;

import app.network2.RequestHeaders;

import app.payment.PaymentMethodRepository;

import app.resource.Resource;

import settlement.PaymentSettlementRepository;

import app.ui.text.TextSource;

public class NewPaymentMethodListFragment extends BaseFragment implements PaymentMethodListCallbacks, Tracked {
    /**
     * These four fields are package-private because NewPaymentMethodListFragmentInjector assigns
     * them. They must be set before onViewCreated builds the view model.
     */
    BackendApi api;
    PaymentMethodRepository settlementRepository;
    PaymentSettlementRepository paymentRepository;
    ServiceHelper paymentService;
    private ProgressDialogHelper loadingHelper;
    private final ViewBindingDelegate binding = ViewBindingDelegate.create(PaymentMethodListBinding::inflate, this);
    /**
     * Set at the start of onMethodSelected. handleMethod, onSettlementSelected and showPostResult
     * all read it, so each needs a prior selection.
     */
    private PaymentMethodType selectedType;
    private String id;
    private PaymentMethodListViewModel viewModel;
    private PaymentMethodTypeController controller;
    /**
     * The already-created method that waits for a settlement choice. It is stored by handleMethod
     * and applied in onSettlementSelected.
     */
    private PaymentMethod selectedMethod;
    /**
     * Read from the arguments in onViewCreated. showTypes replaces it whenever the server result
     * carries settlement types.
     */
    private List<SettlementType> settlementTypes;

    /**
     * Returns the method to the calling screen with RESULT_OK and closes the activity. A null
     * method is passed along as it is.
     */
    private void finishWithMethod(PaymentMethod method) {
        Activity activity = requireActivity();
        Intent data = new Intent().putExtra("method", method);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private void handleMethod(PaymentMethod method) {
        // The activity finishes at once unless the type asks for settlement and there is at least
        // one choice. Otherwise the method is kept and the settlement dialog opens. Its answer
        // continues in onSettlementSelected.
        if (!selectedType.isShowSettlement() || settlementTypes == null || settlementTypes.isEmpty()) {
            finishWithMethod(method);
        } else {
            selectedMethod = method;
            showMethods(settlementTypes);
        }
    }

    private void confirmMethod(String message, PaymentMethod method) {
        // A message from the redirect is shown in a non-cancelable dialog first. Only its button
        // continues to handleMethod.
        if (message != null) {
            Dialogs.showNonCancelable(requireContext(), "", message, (di, choice) -> onMethodConfirmed(method, di, choice));
        } else {
            handleMethod(method);
        }
    }

    private void onMethodConfirmed(PaymentMethod method, DialogInterface dialog, int which) {
        handleMethod(method);
    }

    private void finishWithPostResult(PaymentMethodPostResult result) {
        finishWithMethod(result.getPaymentMethod());
    }

    private void showPostError(Throwable e) {
        BackendError error = BackendErrorMapper.toBackendError(e);
        ErrorAlerts.show(requireContext(), error);
    }

    /**
     * Adapts onMethodSelected to the Kotlin Function1 that the controller takes for row clicks.
     */
    private Unit selectType(PaymentMethodType type) {
        onMethodSelected(type);
        return Unit.INSTANCE;
    }

    private void finishActivity(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void finishOnDismiss(PaymentMethodPostResult result, DialogInterface dialog) {
        finishWithMethod(result.getPaymentMethod());
    }

    /**
     * Orders types by title using case-sensitive String ordering, so "Zebra" sorts before "apple".
     * A null title throws.
     */
    private static int compareTypes(PaymentMethodType t1, PaymentMethodType t2) {
        return t1.getTitle().compareTo(t2.getTitle());
    }

    public static NewPaymentMethodListFragment newInstanceById(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        NewPaymentMethodListFragment fragment = new NewPaymentMethodListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewPaymentMethodListFragment newInstance(List<SettlementType> settlementTypes, String productId, String paymentProcessId, String orderId) {
        NewPaymentMethodListFragment fragment = new NewPaymentMethodListFragment();
        Bundle bundle = new Bundle();
        // The same ArrayList cast requirement applies as in the activity's intent factory.
        bundle.putSerializable("settlementTypes", (ArrayList<SettlementType>) settlementTypes);
        bundle.putString("productId", productId);
        bundle.putString("paymentProcessId", paymentProcessId);
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onSettlementSelected(PaymentMethodSettlementDialog.SettlementResult settlementResult) {
        SettlementType settlement;
        // Cancelling still continues, with a null settlement. Both paths below then proceed
        // without a settlement option.
        if (settlementResult instanceof PaymentMethodSettlementDialog.SettlementResult.Cancelled) {
            settlement = null;
        } else if (settlementResult instanceof PaymentMethodSettlementDialog.SettlementResult.Selected) {
            PaymentMethodSettlementDialog.SettlementResult.Selected result = (PaymentMethodSettlementDialog.SettlementResult.Selected) settlementResult;
            settlement = result.getSelectedSettlementType();
        } else {
            throw new IllegalStateException("Unhandled state: " + settlementResult);
        }

        // For wire card and browser payment the method already exists (selectedMethod), so the
        // settlement is applied through the repository and the result finishes the activity. Other
        // types re-post the pending request through the view model with the option added.
        if (selectedType.isWireCard() || selectedType.isBrowserPayment()) {
            Disposable disposable = paymentRepository.applySettlement(selectedMethod, settlement).subscribe(this::finishWithPostResult, this::showPostError);
            // Tied to the view's disposables, so the call is dropped if the view is destroyed
            // first.
            getViewDisposables().add(disposable);
        } else {
            viewModel.applySettlement(settlement);
        }
    }

    private void startBraintree(PaymentMethodType methodType) {
        // The view model keeps the type so that createManual can use its id when the nonce returns
        // in onActivityResult.
        viewModel.setSelectedType(methodType);
        String userId = viewModel.getUserId();
        DropInRequest transactionRequest = PaymentMethodVerifier.INSTANCE.createTransactionRequest(requireContext(), methodType, userId);

        String authorization = methodType.getMerchant().getPrimaryEndpoint().getClientID();
        DropInClient dropInClient = new DropInClient(requireActivity(), authorization, transactionRequest);
        // Launched on the activity, not on the fragment, so the activity's onActivityResult
        // receives code 2005 and forwards it here.
        dropInClient.launchDropInForResult(requireActivity(), 2005);
    }

    private void openWebMerchant(PaymentMethodType typ) {
        Merchant merchant = typ.getMerchant();
        // Uses the primary endpoint's URL when the merchant says so, otherwise the secondary one.
        // This screen expects no result from the web view.
        at.norvatix.web.webview.b_2 request = at.norvatix.web.webview.b_2.c((merchant.usesPrimaryEndpoint()
                ? merchant.getPrimaryEndpoint() : merchant.getSecondaryEndpoint()).getUrl()).a();
        startActivity(A3WebActivity.x0(getContext(), request).b().c(typ.getTitle()).a());
    }

    private void openCoupon(PaymentMethodType typ) {
        Intent intent = NewCouponActivity.createIntent(requireContext(), typ);
        startActivityForResult(intent, 2002);
    }

    private void openWireCard(PaymentMethodType typ) {
        Intent wireCardIntent = CustomerCardInputActivity.newIntent(requireContext(), typ);
        startActivityForResult(wireCardIntent, 2004);
    }

    private void openBrowserPayment(PaymentMethodType type) {
        // The URL carries a fresh random request_id, the current language and the type id, plus
        // values taken from the session's request headers. handleRedirect later uses the
        // request_id from the redirect to look up the created method.
        RequestHeaders headers = App.getInstance().userManager.getSession().getRequestHeaders();
        String lang = new LocaleProvider().getCurrentLanguage();
        String uniqueID = UUID.randomUUID().toString();
        Merchant merchant = type.getMerchant();
        Uri.Builder builder = Uri.parse((merchant.usesPrimaryEndpoint() ? merchant.getPrimaryEndpoint()
                        : merchant.getSecondaryEndpoint()).getUrl()).buildUpon()
                .appendQueryParameter("request_id", uniqueID)
                .appendQueryParameter("locale", lang)
                .appendQueryParameter("payment_method_type_id", type.getId());
        headers.addQueryParameters(builder, true);

        Uri webViewUri = builder.build();
        CustomTabsIntent.Builder customTabBuilder = new CustomTabsIntent.Builder();
        // The custom tab runs outside the app. Its outcome only comes back through the redirect
        // intent that the activity passes to handleRedirect.
        customTabBuilder.setToolbarColor(requireContext().getColor(ColorIds.colorSlot02));
        CustomTabsIntent customTab = customTabBuilder.build();
        customTab.launchUrl(requireContext(), webViewUri);
    }

    private void openCustomerCard(PaymentMethodType typ) {
        Intent intent = CustomerCardInputActivity.newIntent(requireContext(), typ);
        startActivityForResult(intent, 2006);
    }

    private void openStandard(PaymentMethodType typ) {
        Intent intent = CustomerCardInputActivity.newIntent(requireContext(), typ);
        startActivityForResult(intent, 2003);
    }

    @Override
    public void showLoading() {
        // The progress dialog is dismissed in onRetry, which the view model's result observer
        // calls on success, completion and error.
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        // Puts the list into its loading state. The view model calls this at the start of load.
        controller.setMethods(new Resource.LoadingResource(null));
    }

    @Override
    public void showMethods(List settlementTypes) {
        // The dialog's answer, either a selection or a cancellation, comes back in
        // onSettlementSelected.
        PaymentMethodSettlementDialog.Companion.show(requireFragmentManager(), settlementTypes, this::onSettlementSelected);
    }

    @Override
    public void onMethodSelected(PaymentMethodType typ) {
        // The first matching flag wins. For example, a type that is both wire card and standard
        // opens the wire card screen. A type with none of these flags does nothing.
        this.selectedType = typ;

        if (typ.isBraintree()) {
            startBraintree(typ);
        } else if (typ.isCoupon()) {
            openCoupon(typ);
        } else if (typ.isWireCard()) {
            openWireCard(typ);
        } else if (typ.isBrowserPayment()) {
            openBrowserPayment(typ);
        } else if (typ.isStandard() || typ.isStandardInput()) {
            openStandard(typ);
        } else if (typ.isWebMerchant()) {
            openWebMerchant(typ);
        } else if (typ.isDirectCreation()) {
            viewModel.setSelectedType(typ);
            // Direct creation posts at once with only the type id and MANUAL creation.
            // submitRequest may still ask for a settlement first.
            viewModel.submitRequest(new PaymentMethodRequest(typ.getId(), null, null, null, null, PaymentMethodCreation.MANUAL));
        } else if (typ.isCustomerCard()) {
            openCustomerCard(typ);
        }
    }

    @Override
    public void showEmptyState() {
        // Reached when loading fails. The alert has no backend error, and its button finishes the
        // activity.
        ErrorAlerts.showWithListener(requireContext(), null, this::finishActivity);
    }

    @Override
    public void showTypes(PaymentMethodTypesResult result) {
        HeaderInfo headerInfo = new HeaderInfo(
                new TextSource.TextSourceLiteral(result.getTitle()),
                new TextSource.TextSourceLiteral(result.getText()),
                result.getImage()
        );
        // Server-provided settlement types take precedence over those passed in the arguments.
        if (result.getSettlementTypes() != null) {
            settlementTypes = SettlementTypeMapperKt.mapSettlementTypes(result.getSettlementTypes());
        }

        // Sorts a copy, so the result's own list keeps its order.
        ArrayList<PaymentMethodType> sortedTypes = new ArrayList<>(result.getPaymentMethodTypes());
        Collections.sort(sortedTypes, NewPaymentMethodListFragment::compareTypes);

        controller.setHeaderInfo(headerInfo);
        controller.setMethods(new Resource.Success(sortedTypes));

        // Preselects the type named by the argument id once the list is shown. An empty id or an
        // unknown id selects nothing.
        viewModel.selectMethodById(id);
    }

    @Override
    public void showPostResult(PaymentMethodPostResult result) {
        Analytics.trackEvent(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_ADDED");
        DialogFragment dialog = NewPaymentMethodDialogFragment.newInstance(result, selectedType);
        Analytics.trackAdjustEvent(BrandingRepository.getInstance().getActionValue(AdjustAction.ADD_PAYMENT_METHOD));
        FragmentManager manager = requireFragmentManager();
        dialog.show(manager, "dialog_result");
        // Runs the show transaction now so that the dialog exists and requireDialog does not
        // throw. Dismissing the dialog then finishes the activity with the created method.
        manager.executePendingTransactions();
        dialog.requireDialog().setOnDismissListener((dialogInterface) -> finishOnDismiss(result, dialogInterface));
    }

    @Override
    public void showError(BackendError error) {
        ErrorAlerts.show(requireContext(), error);
    }

    @Override
    public void onRetry() {
        // Only dismisses the progress dialog. The view model calls this at the end of every post.
        loadingHelper.dismiss();
    }

    public void handleRedirect(Uri uri) {
        // A status of "OK", in any letter case, fetches the method created under request_id and
        // confirms it with the optional message. "NOTOK" shows a failure dialog with the message
        // or a default text. Any other or missing status is ignored.
        String status = uri.getQueryParameter("status");
        String message = uri.getQueryParameter("message");

        if (status != null && status.equalsIgnoreCase("OK")) {
            String requestId = uri.getQueryParameter("request_id");
            // Errors from this lookup are only logged, and the screen stays open.
            OrderRequestExtensionsKt.getRequestsByType(api, requestId, "REQUEST_ID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((method) -> confirmMethod(message, (PaymentMethod) method), Logger::logThrowable);
        } else if (status != null && status.equalsIgnoreCase("NOTOK")) {
            Dialogs.showCancelable(requireContext(), getString(Strings.paymentFailedTitle), message == null ? getString(Strings.paymentFailedMessage) : message, null);
        }
    }

    /**
     * Wire card returns its method under "method" too (its input screen is the customer card's)
     * and may still need a settlement. Coupon, standard and customer card finish at once. The
     * Braintree nonce is posted through createManual.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2002 coupon, 2003 standard, 2004 wire card, 2005 Braintree, 2006 customer
        // card.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2004) {
                PaymentMethod methodExists = data == null ? null : (PaymentMethod) data.getSerializableExtra("method");
                handleMethod(methodExists);
            } else if (requestCode == 2002 || requestCode == 2003 || requestCode == 2006) {
                finishWithMethod(data == null ? null : (PaymentMethod) data.getSerializableExtra("method"));
            } else if (requestCode == 2005) {
                Logger.verbose("Result BT");
                // The drop-in result is read from its extra. The nonce string is posted through
                // the view model, which uses the type stored in startBraintree.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
                viewModel.createManual(paymentMethodNonce.getString());
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Logger.verbose("The user canceled.");
        } else if (requestCode == 2005) {
            Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
            Logger.logThrowableWithMessage(error, "Result BT");
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ((PaymentMethodListBinding) binding.inflate(inflater, container)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives the view, so its callbacks are cut off here. onViewCreated sets
        // the listener again.
        viewModel.setListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PaymentMethodListBinding fragment = (PaymentMethodListBinding) binding.getBinding();
        // The arguments are read again on every view creation, which resets settlementTypes until
        // showTypes overrides it.
        settlementTypes = (List<SettlementType>) getArguments().getSerializable("settlementTypes");
        id = getArguments().getString("id", null);
        loadingHelper = new ProgressDialogHelper(requireContext());

        String productId = getArguments().getString("productId");
        String paymentProcessId = getArguments().getString("paymentProcessId");
        String orderId = getArguments().getString("orderId");
        // The provider returns the existing view model after a configuration change. The factory,
        // and with it the ids captured here, is used only the first time.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new PaymentMethodListViewModel(api,
                        settlementRepository, paymentService, productId, paymentProcessId, orderId);
            }
        }).get(PaymentMethodListViewModel.class);
        // Must be set before load, which calls hideLoading and later showTypes on the listener.
        viewModel.setListener(this);
        // Row taps go through selectType into onMethodSelected.
        controller = new PaymentMethodTypeController((kotlin.jvm.functions.Function1<PaymentMethodType, Unit>) NewPaymentMethodListFragment.this::selectType);
        fragment.recyclerView.setAdapter(controller.getAdapter());
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragment.recyclerView.setNestedScrollingEnabled(false);

        PaymentMethodTypeSpacing spacingDecorator = new PaymentMethodTypeSpacing(requireContext());
        fragment.recyclerView.addItemDecoration(spacingDecorator);
        // Results arrive asynchronously through showTypes or showEmptyState.
        viewModel.load();
    }
}
