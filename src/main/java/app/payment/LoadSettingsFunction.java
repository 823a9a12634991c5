/*
 * Builds one settings load for each Unit reload event the repository sends through switchMap. It
 * first reads the repository's cache through getFresh and maps each CacheSnapshot to its data with
 * ResponseDataGetter. If that yields nothing, it falls back to the Single from getOrdersSingle on
 * the repository's BackendApi. The result is wrapped by singleToResource into the ObservableSource
 * the switchMap needs.
 */
package app.payment;

import kotlin.Unit;

import eu.syrelio.api.model.payment.PaymentSettings;

import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import app.network.OrderRequestExtensionsKt;

import app.resource.ResourceExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoadSettingsFunction extends Lambda implements Function1 {
    final PaymentSettingsRepository repository;

    LoadSettingsFunction(PaymentSettingsRepository paymentSettingsRepository) {
        super(1);
        this.repository = paymentSettingsRepository;
    }

    /**
     * Adapts the Kotlin function to RxJava's map lambda, rejecting a null function or value and
     * casting the result to PaymentSettings.
     */
    private static final PaymentSettings invokeMapToSettings(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (PaymentSettings)$tmp0.invoke(p0);
    }

    private static final void invokeSaveSettings(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    public final ObservableSource loadAndSync(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Maybe mapToSettings = PaymentSettingsRepository.getSettingsCache(repository).getFresh();
        Function1 responseDataGetter = ResponseDataGetter.INSTANCE;
        // onErrorComplete turns a failed cache read into an empty result, so a cache error falls
        // through to the network instead of failing the load.
        Maybe paymentSettingsMaybe = mapToSettings.map(value -> invokeMapToSettings(responseDataGetter, value)).onErrorComplete();
        Single ordersSingle = OrderRequestExtensionsKt.getOrdersSingle(PaymentSettingsRepository.getApiService(repository));
        Function1 settingsSaveFunction = new SettingsSaveFunction(PaymentSettingsRepository.getSettingsCache(repository));
        // Falls back to the network only when the cache has nothing fresh, and caches what it gets.
        Single updateCacheBeforeSuccessValue = ordersSingle.doOnSuccess(value -> invokeSaveSettings(settingsSaveFunction, value));
        Single single = paymentSettingsMaybe.switchIfEmpty(updateCacheBeforeSuccessValue);
        Intrinsics.checkNotNullExpressionValue(single, "switchIfEmpty(...)");
        return ResourceExtensionsKt.singleToResource(single);
    }

    @Override
    public Object invoke(Object p1) {
        // Kotlin entry point; the cast assumes the argument is the Unit event the repository's
        // switchMap passes in.
        return loadAndSync((Unit)p1);
    }
}
