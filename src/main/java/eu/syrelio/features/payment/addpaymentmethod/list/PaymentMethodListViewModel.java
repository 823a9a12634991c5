/*
 * Loads payment method types and posts new payment methods for the list screen. load combines the
 * first present payment-methods resource, the types for the product, process and order, and a
 * third stream. It filters the types against the existing methods and stores them. submitRequest
 * keeps the request and either asks the view for a settlement or posts it, and applySettlement
 * adds the chosen option before posting. setSelectedType must be called before submitRequest or
 * createManual. The view may be null between setListener calls, and most callbacks check for that.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.log.Logger;
import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;
import app.payment.PaymentMethodRepository;
import app.resource.Resource;
import app.base.SettlementTypeMapperKt;
import app.base.SettlementType;
import app.ui.ApiObserver;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import util.Triple;

public class PaymentMethodListViewModel extends ViewModel implements PaymentMethodListView {
    private final ServiceHelper paymentService;
    private final BackendApi api;
    private final PaymentMethodRepository settlementRepository;
    private final String productId;
    private final String orderId;
    private final String paymentProcessId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PaymentMethodListCallbacks view;
    private PaymentMethodType paymentMethodType;
    private PaymentMethodTypesResult typesResult;
    private String userId;
    private PaymentMethodRequest request;
    /**
     * Every outcome calls onRetry first so that the progress dialog closes. onNext casts each item
     * to a post result and shows it.
     */
    private Observer resultObserver = new ApiObserver() {
        public void onSuccess(PaymentMethodPostResult result) {
            view.onRetry();
            view.showPostResult(result);
        }

        @Override
        public void onComplete() {
            view.onRetry();
        }

        @Override
        public void onError(Throwable e) {
            view.onRetry();
            BackendError error = BackendErrorMapper.toBackendError(e);
            Logger.verbose("onError: %s", error);
            view.showError(error);
        }

        @Override
        public void onNext(Object o) {
            onSuccess((PaymentMethodPostResult) o);
        }
    };

    public PaymentMethodListViewModel(BackendApi api,
                                      PaymentMethodRepository settlementRepository,
                                      ServiceHelper paymentService,
                                      String productId,
                                      String paymentProcessId,
                                      String orderId) {
        this.api = api;
        this.settlementRepository = settlementRepository;
        this.paymentService = paymentService;
        this.productId = productId;
        this.orderId = orderId;
        this.paymentProcessId = paymentProcessId;
    }

    private static boolean isPresent(Resource resource) {
        // A resource counts as present only when it carries data, so loading or empty states are
        // skipped.
        return resource.getData() != null;
    }

    private void onTypesLoaded(Triple triple) {
        PaymentMethodTypesResult result = (PaymentMethodTypesResult) triple.getSecond();
        Resource data = (Resource) triple.getFirst();
        // Type availability is filtered against the data of the first present payment-methods
        // resource.
        PaymentMethodTypesResult paymentMethodTypesResult = PaymentMethodTypeFilter.filterAvailableTypes(result, (PaymentMethodsResult) data.getData());

        // The third stream's value, from getIpAddress, is what getUserId later returns to the
        // Braintree request.
        String userId = (String) triple.getThird();

        this.typesResult = paymentMethodTypesResult;
        this.userId = userId;

        // A local copy is taken because the fragment clears the listener when its view is
        // destroyed.
        PaymentMethodListCallbacks view = this.view;
        if (view != null) {
            view.showTypes(typesResult);
        }
    }

    private void onLoadError(Throwable e) {
        PaymentMethodListCallbacks view = this.view;
        if (view != null) {
            view.showEmptyState();
        }
    }

    public void createManual(String authCode) {
        // An empty auth code is sent as null.
        authCode = TextUtils.isEmpty(authCode) ? null : authCode;
        submitRequest(new PaymentMethodRequest(paymentMethodType.getId(), null, authCode, null, null, PaymentMethodCreation.MANUAL));
    }

    @Override
    public void setListener(PaymentMethodListCallbacks view) {
        this.view = view;
    }

    @Override
    public void load() {
        PaymentMethodListCallbacks view = this.view;
        if (view != null) {
            view.hideLoading();
        }
        // combineLatest emits only after all three sources have emitted. The repository stream is
        // cut to its first present value. An error from any source goes to onLoadError and the
        // empty state. Results are delivered on the main thread.
        Disposable disposable = Observable.combineLatest(
                settlementRepository.getStream().filter(resource -> PaymentMethodListViewModel.isPresent((Resource) resource)).take(1L),
                api.getPaymentMethodTypesFor(productId, paymentProcessId, orderId).map(PaymentMethodFilters::filterTypes)
                        .compose(this::loadTypes)
                        .subscribeOn(Schedulers.io()),
                api.getIpAddress().toObservable(),
                Triple::new
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(triple -> onTypesLoaded((Triple) triple), error -> onLoadError((Throwable) error));
        // Disposed together with the post calls in onCleared.
        disposables.add(disposable);
        // Refresh is requested once subscribed to the stream, which replays nothing: its answer
        // may come back before a later subscription.
        settlementRepository.emitRefresh();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    private ObservableSource loadTypes(Observable observable) {
        // Delegates to mapUnlessHms with a mapping that narrows the types to the available
        // services.
        return ServiceMapping.mapUnlessHms(observable, paymentService,
                result -> ((PaymentMethodTypesResult) result).filteredForServices());
    }

    public String getUserId() {
        return userId;
    }

    public void selectMethodById(String id) {
        // Selects the first type with an equal id. Nothing happens when the id is empty, the types
        // are not loaded yet or no type matches.
        if (!TextUtils.isEmpty(id) && (typesResult != null) && (typesResult.getPaymentMethodTypes() != null)) {
            for (PaymentMethodType paymentMethodType : typesResult.getPaymentMethodTypes()) {
                if (paymentMethodType.getId().equals(id)) {
                    PaymentMethodListCallbacks view = this.view;
                    if (view != null) {
                        view.onMethodSelected(paymentMethodType);
                    }
                    break;
                }
            }
        }
    }

    public void submitRequest(PaymentMethodRequest request) {
        this.request = request;
        // Settlement is asked for only when the type wants it and the list is non-empty. For
        // example, isShowSettlement with an empty list posts at once. With a null view the request
        // is kept but nothing is shown.
        if (paymentMethodType.isShowSettlement() && typesResult.getSettlementTypes() != null && !typesResult.getSettlementTypes().isEmpty()) {
            if (view != null) {
                List<SettlementType> paymentSettlementTypes = SettlementTypeMapperKt.mapSettlementTypes(typesResult.getSettlementTypes());
                view.showMethods(paymentSettlementTypes);
            }
        } else {
            postPaymentMethod();
        }
    }

    private void postPaymentMethod() {
        if (view != null) {
            // The progress dialog shown here is closed through onRetry in resultObserver.
            view.showLoading();
        }
        OrderRequestExtensionsKt.createPaymentMethod(api, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> disposables.add((Disposable) d))
                .subscribe(resultObserver);
    }

    public void applySettlement(SettlementType settlementType) {
        // A cancelled choice arrives as null and leaves the settlement option null.
        String settlementOption = null;
        if (settlementType != null) {
            settlementOption = settlementType.getId();
        }
        // Needs a request stored earlier by submitRequest. The copy keeps type, auth code, input
        // and creation method, clears the second field and sets the settlement option.
        request = request.copy(request.getPaymentMethodTypeID(), null, request.getAuthCode(), request.getPaymentInput(), settlementOption, request.getCreationMethod());
        postPaymentMethod();
    }

    public void setSelectedType(PaymentMethodType type) {
        this.paymentMethodType = type;
    }
}
