/*
 * Supplies the user's saved payment methods as one shared stream of Resource values. It first
 * emits any fresh cached result, then results from the backend; each backend result is stored in
 * the cache and then re-emitted after each completed request whenever emitRefresh is called. The
 * combined stream is replayed to late subscribers and connects on its first subscriber.
 */
package app.payment;

import app.cache.ExpiringCache;
import app.core.ServiceHelper;
import app.core.MapperFunction;
import app.network.BackendApi;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import kotlin.Unit;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodRepository {
	private final BackendApi api;
	private final ExpiringCache paymentMethodsCache;
	private final ServiceHelper servicesHelper;
	/**
	 * Refresh trigger; it does not buffer, so a refresh emitted before any request has completed
	 * is not seen by the repeat logic.
	 */
	private final PublishSubject methodsSubject;
	private final Maybe cachedMethods;
	private final Observable methodsStream;
	private final Observable sharedMethods;

	public PaymentMethodRepository(BackendApi apiService, ExpiringCache paymentMethodsCache, ServiceHelper servicesHelper) {
		Intrinsics.checkNotNullParameter(apiService, "apiService");
		Intrinsics.checkNotNullParameter(paymentMethodsCache, "paymentMethodsCache");
		Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
		this.api = apiService;
		this.paymentMethodsCache = paymentMethodsCache;
		this.servicesHelper = servicesHelper;
		PublishSubject subject = PublishSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
		this.methodsSubject = subject;
		Maybe fresh = this.paymentMethodsCache.getFresh();
		Function1 resultMapper = ResultMapper.INSTANCE;
		// Fresh cache hits are wrapped as Resource.Success so they can share a stream with the
		// network results.
		Maybe mapped = fresh.map(obj -> invokeMapToResult(resultMapper, obj));
		// cache() makes the cache lookup run once and replays its outcome to later subscribers.
		Maybe cached = mapped.cache();
		Intrinsics.checkNotNullExpressionValue(cached, "cache(...)");
		this.cachedMethods = cached;
		Observable paymentMethods = apiService.getPaymentMethods();
		PaymentMethodsExtractorForCache field = new PaymentMethodsExtractorForCache(servicesHelper);
		Observable map = paymentMethods.map(new MapperFunction(field));
		Intrinsics.checkNotNullExpressionValue(map, "map(...)");
		Function1 cacheSaver = new CacheSaveFunction(this.paymentMethodsCache);
		// Saving happens inside the stream, so every backend result is stored before it reaches
		// subscribers.
		Observable doOnNext = map.doOnNext(obj -> invokeDoOnNext(cacheSaver, obj));
		Intrinsics.checkNotNullExpressionValue(doOnNext, "doOnNext(...)");
		Observable withLoadingAndErrorBaseValue = ResourceExtensionsKt.withLoadingAndError(doOnNext, null);

		final class SubjectRefreshMapper extends Lambda implements Function1 {
			SubjectRefreshMapper() {
				super(1);
			}

			private static final ObservableSource refreshSubject(PaymentMethodRepository repository, Object it) {
				Intrinsics.checkNotNullParameter(repository, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				return repository.methodsSubject;
			}

			public final ObservableSource mapToRefresh(Observable it) {
				Intrinsics.checkNotNullParameter(it, "it");
				PaymentMethodRepository aThis = PaymentMethodRepository.this;
				// Each completion notification switches to the refresh subject, so every
				// emitRefresh after a completed request resubscribes and repeats the backend call.
				return it.switchMap(obj -> refreshSubject(aThis, obj));
			}

			@Override
			public Object invoke(Object p0) {
				return mapToRefresh((Observable) p0);
			}
		}

		Function1 streamFactory = new SubjectRefreshMapper();
		this.methodsStream = withLoadingAndErrorBaseValue.repeatWhen(obj -> invokeSwitchMap(streamFactory, obj));

		Observable[] streamSources = {this.cachedMethods.toObservable(), this.methodsStream};
		// concatEager subscribes to both sources at once but emits every cached item before any
		// network item, so the backend request does not wait for the cache.
		Observable concatEager = Observable.concatEager((Iterable) CollectionsKt.listOf(streamSources));
		Intrinsics.checkNotNullExpressionValue(concatEager, "concatEager(...)");
		PaymentMethodsExtractorForStream mapper = new PaymentMethodsExtractorForStream(servicesHelper);
		Observable observableMapResourceData = ResourceExtensionsKt.mapResourceData(concatEager, mapper);

		// replay(1) keeps the latest value for new subscribers, and autoConnect starts the chain
		// on the first subscriber and keeps it running afterwards.
		ConnectableObservable connectableObservable = observableMapResourceData.replay(1);

		Observable autoConnected = connectableObservable.autoConnect();
		Intrinsics.checkNotNullExpressionValue(autoConnected, "autoConnect(...)");
		this.sharedMethods = autoConnected;
	}

	public static final PublishSubject getMethodsSubject(PaymentMethodRepository repository) {
		return repository.methodsSubject;
	}

	private static final void invokeDoOnNext(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		function.invoke(obj);
	}

	private static final ObservableSource invokeSwitchMap(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(obj, "p0");
		return (ObservableSource) function.invoke(obj);
	}

	private static final Resource.Success invokeMapToResult(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(obj, "p0");
		return (Resource.Success) function.invoke(obj);
	}

	public final Observable getStream() {
		return this.sharedMethods;
	}

	public final void emitRefresh() {
		// Triggers a new backend fetch through the repeatWhen handler set up in the constructor.
		this.methodsSubject.onNext(Unit.INSTANCE);
	}
}
