/*
 * Keeps payment settings in an ExpiringCache backed by a BackendApi and exposes them as a shared
 * stream of resource updates. The constructor feeds a PublishRelay of Unit events, started with
 * one initial event, through switchMap into LoadSettingsFunction. Each event therefore starts a
 * new cache-or-network load and drops any load still running. savePaymentSettings sends settings
 * to the backend and, once that completes, writes them to the cache and pushes a relay event so
 * subscribers reload. The static getters let LoadSettingsFunction and SubscribeAction reach the
 * private fields.
 */
package app.payment;

import app.cache.ExpiringCache;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentSettings;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import app.network.BackendApi;

import app.resource.ResourceExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.jakewharton.rxrelay2.PublishRelay;

public final class PaymentSettingsRepository {
    private final ExpiringCache settingsCache;
    private final BackendApi apiService;
    /**
     * Reload trigger: a relay cannot be completed or errored, so pushing events into it never ends
     * the settings stream.
     */
    private final PublishRelay saveSubject;
    private final Observable settingsUpdates;

    public PaymentSettingsRepository(ExpiringCache paymentSettingsCache, BackendApi apiService) {
        Intrinsics.checkNotNullParameter(paymentSettingsCache, "paymentSettingsCache");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.settingsCache = paymentSettingsCache;
        this.apiService = apiService;
        PublishRelay subject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
        this.saveSubject = subject;
        // Every event on the subject triggers a new load of the settings.
        Observable saveEvents = saveSubject.startWith(Unit.INSTANCE);
        Function1 function1 = new LoadSettingsFunction(this);
        Observable settingsResources = saveEvents.switchMap(value -> invokeSwitchMap(function1, value));
        Intrinsics.checkNotNullExpressionValue(settingsResources, "switchMap(...)");
        // replay(1) hands each new subscriber the latest accumulated resource. refCount connects
        // the chain on the first subscriber and disconnects when the last one leaves, so the next
        // subscription rebuilds it, including the startWith event.
        Observable sharedSettings = ResourceExtensionsKt.scanResources(settingsResources).replay(1).refCount();
        final class SubscribeAction extends Lambda implements Function1 {
            SubscribeAction() {
                super(1);
            }

            /**
             * An event pushed here starts a reload only while the shared chain is connected, since
             * a PublishRelay drops events that have no subscribers.
             */
            public final void onSubscribe(Disposable disposable) {
                PaymentSettingsRepository.getSaveSubject(PaymentSettingsRepository.this).accept(Unit.INSTANCE);
            }

            @Override
            public Object invoke(Object value) {
                onSubscribe((Disposable) value);
                return Unit.INSTANCE;
            }
        }
        Function1 subscribeAction = new SubscribeAction();
        Observable settingsObservable = sharedSettings.doOnSubscribe(value -> invokeDoOnSubscribe(subscribeAction, value));
        Intrinsics.checkNotNullExpressionValue(settingsObservable, "doOnSubscribe(...)");
        this.settingsUpdates = settingsObservable;
    }

    public static final BackendApi getApiService(PaymentSettingsRepository paymentSettingsRepository) {
        return paymentSettingsRepository.apiService;
    }

    public static final ExpiringCache getSettingsCache(PaymentSettingsRepository paymentSettingsRepository) {
        return paymentSettingsRepository.settingsCache;
    }

    public static final PublishRelay getSaveSubject(PaymentSettingsRepository paymentSettingsRepository) {
        return paymentSettingsRepository.saveSubject;
    }

    private static final ObservableSource invokeSwitchMap(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource)$tmp0.invoke(p0);
    }

    private static final void invokeDoOnSubscribe(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    public final Observable getSettingsUpdates() {
        return this.settingsUpdates;
    }

    public final Completable savePaymentSettings(PaymentSettings paymentSettings) {
        Intrinsics.checkNotNullParameter(paymentSettings, "paymentSettings");
        final PaymentSettingsRepository paymentSettingsRepository = this;
        // doOnComplete runs only after the backend accepts the update, so a failed request leaves
        // cache and subscribers untouched and its error reaches the caller's Completable.
        Completable completable = apiService.updatePaymentSettings(paymentSettings).doOnComplete(() -> saveSettings(paymentSettingsRepository, paymentSettings));
        Intrinsics.checkNotNullExpressionValue(completable, "doOnComplete(...)");
        return completable;
    }

    private static final void saveSettings(PaymentSettingsRepository this$0, PaymentSettings $paymentSettings) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($paymentSettings, "$paymentSettings");
        // The cache is written before the relay event, so the reload that event triggers can find
        // the saved settings in the cache.
        ExpiringCache expiringCache = this$0.settingsCache;
        expiringCache.save($paymentSettings);
        this$0.saveSubject.accept(Unit.INSTANCE);
    }
}
