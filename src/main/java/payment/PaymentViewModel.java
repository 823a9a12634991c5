package payment;

import com.jakewharton.rxrelay2.BehaviorRelay;

import androidx.lifecycle.ViewModel;

import app.analytics2.AppSettings;
import app.analytics2.PreferenceKey;

import app.base.SettlementMapper;

import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;

import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.network.OrderRequestExtensionsKt;

import app.payment.PaymentMethodCounter;
import app.payment.PaymentMethodRepository;
import app.payment.PaymentSettingsRepository;

import app.resource.Resource;

import app.ui.CurrencyFormatter;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.SettlementType;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Keeps the payment methods and the payment settings, which arrive on separate streams. Whichever
 * arrives second writes the default method to AppSettings.
 */
public final class PaymentViewModel extends ViewModel implements PaymentPresenter {
    static final KProperty[] loadSettingsProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    PaymentViewModel.class,
                    "loadSettings",
                    "getLoadSettings()Lio/reactivex/disposables/Disposable;",
                    0)
            )
    };

    private final PaymentView view;
    private final PaymentMethodRepository paymentMethodRepository;
    private final PaymentSettingsRepository paymentSettingsRepository;
    private final BackendApi apiService;
    private final PaymentMethodCounter paymentMethodsHelper;
    private List<PaymentMethod> paymentMethods;

    private final CompositeDisposable disposables;
    /**
     * Holds only the settings subscription from the latest observeSettings call. It is released in
     * onCleared.
     */
    private final DisposableProperty loadSettingsDelegate$delegate;

    private String paymentMethodId;

    private final BehaviorRelay<PaymentSettings> settingsSubject;

    public PaymentViewModel(PaymentView view,
                            PaymentMethodRepository paymentMethodRepository,
                            PaymentSettingsRepository paymentSettingsRepository,
                            BackendApi apiService,
                            PaymentMethodCounter paymentMethodsHelper) {
        this.view = view;
        this.paymentMethodRepository = paymentMethodRepository;
        this.paymentSettingsRepository = paymentSettingsRepository;
        this.apiService = apiService;
        this.paymentMethodsHelper = paymentMethodsHelper;
        this.disposables = new CompositeDisposable();
        this.loadSettingsDelegate$delegate = DisposableKt2.createDisposable();

        final BehaviorRelay<PaymentSettings> relay = BehaviorRelay.create();
        this.settingsSubject = relay;

        // The handlers below update the view, so results are delivered on the Android main thread.
        final Disposable settingsDisposable = paymentMethodRepository.getStream()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<Resource>) v -> {
                            final Object data = v.getData();

                            // An error resource may still carry earlier data. That data is shown
                            // first, then the error.
                            handlePaymentMethods((PaymentMethodsResult) data);

                            if (v instanceof Resource.ErrorResource) {
                                handleError(((Resource.ErrorResource) v).getError());
                            }
                        },
                        (Consumer<Throwable>) t -> handleError(t)
                );

        // Added to disposables so that onCleared ends the stream.
        DisposableKt.plusAssign(this.disposables, settingsDisposable);
    }

    private final Disposable getLoadSettings() {
        return this.loadSettingsDelegate$delegate.getValue(this, loadSettingsProperties[0]);
    }

    /**
     * A null result leaves the view unchanged.
     */
    private final void handlePaymentMethods(PaymentMethodsResult result) {
        if (result == null) {
            return;
        }

        final Iterable<SettlementType> settlementTypes = result.getSettlementTypes();
        final SettlementMapper.Converter converter = SettlementMapper.Companion;
        final Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(settlementTypes, 10));
        final Iterator<SettlementType> it = settlementTypes.iterator();
        while (it.hasNext()) {
            arrayList.add(converter.map(it.next()));
        }
        this.view.showSettlementTypes((List) arrayList);
        this.view.showDefaultMessage(result.getTitleText());

        final List<PaymentMethod> list = result.getPaymentMethods();
        this.paymentMethods = list;

        // Methods that exist but are not payable are shown the same way as having none, as null.
        if (this.paymentMethodsHelper.countPayable(list) > 0) {
            this.view.showPaymentMethods(list);
        } else {
            this.view.showPaymentMethods(null);
        }

        if (result.getVouchers().size() > 0) {
            this.view.showPaymentSettings(result.getVouchers());
        } else {
            this.view.showEmptyState();
        }

        // Settings not loaded yet: applySettings saves the default later, once paymentMethods is
        // set.
        final PaymentSettings settings = this.settingsSubject.getValue();
        if (settings == null) {
            return;
        }

        saveDefaultPaymentMethod(settings, list);
    }

    /**
     * Adapters that let Kotlin function objects serve as Rx lambdas.
     */
    private static final boolean filterResults(Function1 function1, Object p0) {
        return (Boolean) function1.invoke(p0);
    }

    private final void handleError(Throwable error) {
        final BackendError backendError = BackendErrorMapper.toBackendError(error);
        if (backendError != null) {
            this.view.showError(backendError);
        } else {
            this.view.showError(null);
        }
    }

    private static final CompletableSource mapToCompletable(Function1 function1, Object p0) {
        return (CompletableSource) function1.invoke(p0);
    }

    private final void setLoadSettings(Disposable disposable) {
        this.loadSettingsDelegate$delegate.replaceDisposable(this, loadSettingsProperties[0], disposable);
    }

    // Stores the default payment method and the "|"-joined list of all payment methods.
    private final void saveDefaultPaymentMethod(PaymentSettings settings, List<PaymentMethod> paymentMethods) {
        final String defaultPaymentMethodId = settings.getFavoritePaymentMethodID();
        final Iterable<PaymentMethod> iterable = paymentMethods;
        final Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PaymentMethod paymentMethod : iterable) {
            // Only the method whose id matches the settings' default is written. If none matches,
            // the stored default stays as it was.
            if (Intrinsics.areEqual(paymentMethod.getId(), defaultPaymentMethodId)) {
                AppSettings.Companion.getInstance().putString(PreferenceKey.DEFAULT_PAYMENT_METHOD, paymentMethod.getType());
            }

            arrayList.add(paymentMethod.getType());
        }

        final List paymentMethodTypes = CollectionsKt.distinct(arrayList);
        AppSettings.Companion.getInstance().putString(PreferenceKey.PAYMENT_METHODS, CollectionsKt.joinToString(paymentMethodTypes, "|", "", "", -1, "...", null));
    }

    private final void applySettings(PaymentSettings settings) {
        this.settingsSubject.accept(settings);
        this.view.showTipEnabled(settings.isRoundUp());
        this.view.showSelectedTip(settings.getTipChoices(), settings.getSelectedTipValue());
        this.view.showDefaultPaymentMethod(settings.getFavoritePaymentMethodID());
        saveTipSettings(settings);
        // Methods not loaded yet: handlePaymentMethods saves the default when they arrive.
        final List<PaymentMethod> list = this.paymentMethods;
        if (list == null) {
            return;
        }
        saveDefaultPaymentMethod(settings, list);
    }

    private final void saveTipSettings(PaymentSettings settings) {
        final AppSettings appSettings = AppSettings.Companion.getInstance();
        final PreferenceKey preferenceKey = PreferenceKey.TIP_PERCENT;
        appSettings.putInt(preferenceKey, settings.getSelectedTipValue());
        AppSettings.Companion.getInstance().putBoolean(preferenceKey, settings.isRoundUp());
    }

    public static final PaymentSettingsRepository getPaymentSettingsRepository(PaymentViewModel viewModel) {
        return viewModel.paymentSettingsRepository;
    }

    @Override
    public Single fetchPaymentMethod(String paymentMethodId) {
        return this.apiService.getBalance(paymentMethodId).map(method -> CurrencyFormatter.formatAmount(method.getAmount(), method.getCurrency()));
    }

    @Override
    public void deletePaymentMethod(String paymentMethodID) {
        // Kept so that onPaymentMethodDeleted can pass this id to the view.
        this.paymentMethodId = paymentMethodID;

        final Completable completable = OrderRequestExtensionsKt.deletePaymentMethod(this.apiService, paymentMethodID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        completable.subscribe(
                () -> onPaymentMethodDeleted(this),
                t -> handleError(t)
        );
    }

    /**
     * The refresh only starts here, so paymentMethods still holds the list from before the delete.
     */
    private static final void onPaymentMethodDeleted(PaymentViewModel viewModel) {
        viewModel.refresh();
        viewModel.view.showSelectedPaymentMethod(viewModel.paymentMethodId);
        PaymentSettings settings = viewModel.settingsSubject.getValue();
        if (settings == null) {
            return;
        }
        final List<PaymentMethod> list = viewModel.paymentMethods;
        if (list == null) {
            return;
        }
        viewModel.saveDefaultPaymentMethod(settings, list);
    }

    @Override
    public void setPaymentSettingEnabled(boolean switchState) {
        final PaymentSettings current = this.settingsSubject.getValue();
        if (current == null) {
            return;
        }
        // A switch that only repeats the stored state causes no save.
        if (switchState != current.isRoundUp()) {
            final PaymentSettings latest = this.settingsSubject.getValue();
            Intrinsics.checkNotNull(latest);
            // Mask 7 (binary 0111) keeps the first three fields and replaces only the fourth,
            // tipEnabled, with switchState.
            final PaymentSettings paymentSettingsCopy = PaymentSettings.copy$default(latest, null, 0, null, switchState, 7, null);
            this.paymentSettingsRepository.savePaymentSettings(paymentSettingsCopy).onErrorComplete().subscribe();
        }
    }

    @Override
    public void setFavoritePaymentMethod(String paymentMethodId) {
        final Single single = this.settingsSubject.firstOrError();
        final FavoritePaymentUpdater favoritePaymentUpdater = new FavoritePaymentUpdater(paymentMethodId, this);
        final Disposable subscription = single.flatMapCompletable(v -> PaymentViewModel.mapToCompletable(favoritePaymentUpdater, v)).subscribe();
        // Closed together with the ViewModel, which ends this subscription.
        addCloseable(new Closeable() {
            @Override
            public final void close() {
                subscription.dispose();
            }
        });
    }

    @Override
    public void observeSettings() {
        final Disposable disposable = this.paymentSettingsRepository.getSettingsUpdates()
                .filter(v -> PaymentViewModel.filterResults(ResultFilter.INSTANCE, v))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<Resource>) v -> {
                            if (v.getData() != null) {
                                final Object data = v.getData();
                                Intrinsics.checkNotNull(data);
                                applySettings((PaymentSettings) data);
                            }
                            else {
                                // A resource with neither data nor error still reaches handleError
                                // as a bare IllegalStateException.
                                final Resource.ErrorResource errorResource = v instanceof Resource.ErrorResource ? (Resource.ErrorResource) v : null;
                                Throwable error;
                                if (errorResource == null || (error = errorResource.getError()) == null) {
                                    error = new IllegalStateException();
                                }
                                handleError(error);
                            }
                        }
                );

        setLoadSettings(disposable);
    }

    @Override
    public void setTipPercent(int tipPercent) {
        final PaymentSettings current = this.settingsSubject.getValue();
        // Throws if settings have not arrived yet.
        Intrinsics.checkNotNull(current);
        // Mask 13 (binary 1101) replaces only the second field, tipPercent. The false passed in is
        // ignored, and tipEnabled keeps its value.
        final PaymentSettings paymentSettingsCopy = PaymentSettings.copy$default(current, null, tipPercent, null, false, 13, null);
        this.paymentSettingsRepository.savePaymentSettings(paymentSettingsCopy).onErrorComplete().subscribe();
    }

    @Override
    public void refresh() {
        this.paymentMethodRepository.emitRefresh();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
        getLoadSettings().dispose();
    }
}
