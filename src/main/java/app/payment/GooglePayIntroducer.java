/*
 * Adds Google Pay to the user's payment methods automatically when the device can pay with it and
 * the user has none yet. introduceGooglePay chains the helper's ready check, a lookup that zips
 * the first saved methods and first offered types from the two repositories, a backend request
 * creating the method, and a handler that marks the helper ready and refreshes the saved-methods
 * repository. The chain runs at most once per instance, is skipped on the HMS flavor, and its
 * subscription is held through a disposable delegate that replaces any earlier one. Outcomes are
 * only logged.
 */
package app.payment;

import kotlin.reflect.KProperty;

import app.core.Flavor;
import app.core.ServiceHelper;
import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;
import app.googlepay.GooglePayHelper;
import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;
import app.resource.ResourceExtensionsKt;
import app.rx.RxLoggingKt;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.Maybes;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class GooglePayIntroducer {
	/**
	 * Property reference for the disposable slot, handed to the delegate so it knows which
	 * property it is replacing.
	 */
	static final KProperty[] disposableProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(GooglePayIntroducer.class, "disposable", "getDisposable()Lio/reactivex/disposables/Disposable;", 0))};
	private final ServiceHelper servicesHelper;
	private final BackendApi api;
	private final GooglePayHelper payHelper;
	private final PaymentMethodRepository paymentMethodRepository;
	private final PaymentMethodsRepository availablePaymentMethodsRepository;
	private final DisposableProperty disposableDelegate;
	/**
	 * Set before the subscription starts, so a later call does nothing even if this attempt fails
	 * or is still running.
	 */
	private boolean googlePayIntroduced;

	public GooglePayIntroducer(ServiceHelper servicesHelper, BackendApi api, GooglePayHelper payHelper, PaymentMethodRepository paymentMethodRepository, PaymentMethodsRepository availablePaymentMethodsRepository) {
		Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
		Intrinsics.checkNotNullParameter(api, "api");
		Intrinsics.checkNotNullParameter(payHelper, "payHelper");
		Intrinsics.checkNotNullParameter(paymentMethodRepository, "paymentMethodRepository");
		Intrinsics.checkNotNullParameter(availablePaymentMethodsRepository, "availablePaymentMethodsRepository");
		this.servicesHelper = servicesHelper;
		this.api = api;
		this.payHelper = payHelper;
		this.paymentMethodRepository = paymentMethodRepository;
		this.availablePaymentMethodsRepository = availablePaymentMethodsRepository;
		this.disposableDelegate = DisposableKt2.createDisposable();
	}

	/**
	 * Static accessors let the local classes and MethodAddedHandler reach private members of this
	 * instance.
	 */
	public static final Maybe findGooglePayTypeOf(GooglePayIntroducer introducer) {
		return introducer.findGooglePayType();
	}

	public static final BackendApi getApi(GooglePayIntroducer introducer) {
		return introducer.api;
	}

	public static final GooglePayHelper getPayHelper(GooglePayIntroducer introducer) {
		return introducer.payHelper;
	}

	public static final PaymentMethodRepository getPaymentMethodRepository(GooglePayIntroducer introducer) {
		return introducer.paymentMethodRepository;
	}

	/**
	 * Emits a Google Pay type only if both repositories deliver data and the selector finds a
	 * candidate; an empty source or a selector miss completes empty.
	 */
	private final Maybe findGooglePayType() {
		Maybes maybes = Maybes.INSTANCE;
		// firstElement takes only the first data value, so later refreshes of either stream do not
		// re-run the selection.
		Maybe paymentMethods = ResourceExtensionsKt.dataValues(paymentMethodRepository.getStream()).firstElement();
		Intrinsics.checkNotNullExpressionValue(paymentMethods, "firstElement(...)");
		Maybe paymentTypes = ResourceExtensionsKt.dataValues(availablePaymentMethodsRepository.getPaymentMethodsStream()).firstElement();
		Intrinsics.checkNotNullExpressionValue(paymentTypes, "firstElement(...)");
		// zip waits for both Maybes; if either completes without a value, the zipped Maybe
		// completes empty.
		Maybe combined = maybes.zip(paymentMethods, paymentTypes);
		final GooglePayCandidateSelector field = GooglePayCandidateSelector.INSTANCE;
		Maybe result = combined.flatMap(obj -> invokeFlatMapMaybe(field, obj));
		Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
		return result;
	}

	private static final MaybeSource invokeFlatMapMaybe(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(obj, "p0");
		return (MaybeSource) function.invoke(obj);
	}

	/**
	 * Storing a new disposable through the delegate replaces the previous one held for this
	 * property.
	 */
	private final void setDisposable(Disposable disposable) {
		this.disposableDelegate.replaceDisposable(this, disposableProperties[0], disposable);
	}

	private static final MaybeSource invokeFlatMapMaybeAgain(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(obj, "p0");
		return (MaybeSource) function.invoke(obj);
	}

	private static final ObservableSource invokeFlatMapObservable(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		Intrinsics.checkNotNullParameter(obj, "p0");
		return (ObservableSource) function.invoke(obj);
	}

	private static final void invokeSuccessAccept(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		function.invoke(obj);
	}

	private static final void invokeErrorAccept(Function1 function, Object obj) {
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		function.invoke(obj);
	}

	/**
	 * Entry point; safe to call repeatedly because only the first call on a non-HMS flavor starts
	 * work.
	 */
	public final void introduceGooglePay() {
		Flavor flavor = this.servicesHelper.getFlavor();
		switch(flavor) {
			case HMS: return;
			default:
				if (this.googlePayIntroduced) {
					return;
				}
				this.googlePayIntroduced = true;
				Maybe readyStream = this.payHelper.getReadyToPayStream();
				final class ReadyToPayMapper extends Lambda implements Function1 {
					ReadyToPayMapper() {
						super(1);
					}

					public final MaybeSource map(Boolean isReady) {
						Intrinsics.checkNotNullParameter(isReady, "isReady");
						// A false readiness ends the chain with no request; true moves on to the
						// saved-methods and offered-types lookup.
						return !isReady.booleanValue() ? Maybe.empty() : GooglePayIntroducer.findGooglePayTypeOf(GooglePayIntroducer.this);
					}

					@Override
					public Object invoke(Object p0) {
						return this.map((Boolean) p0);
					}
				}

				Function1 readyMapper = new ReadyToPayMapper();

				Maybe readyChecked = readyStream.flatMap(obj -> invokeFlatMapMaybeAgain(readyMapper, obj));
				Intrinsics.checkNotNullExpressionValue(readyChecked, "flatMap(...)");
				// Wraps the Maybe with the app's stream logging under the tag shown.
				Maybe logged = RxLoggingKt.logMaybe$default(readyChecked, "GooglePayChecker", 0, null, 6, null);
				final class PaymentMethodAdder extends Lambda implements Function1 {
					PaymentMethodAdder() {
						super(1);
					}

					private static final void invokeConsumerAccept(Function1 function, Object obj) {
						Intrinsics.checkNotNullParameter(function, "$tmp0");
						function.invoke(obj);
					}

					public final ObservableSource addMethod(PaymentMethodType pm) {
						Intrinsics.checkNotNullParameter(pm, "pm");
						// Builds a creation request for the chosen type's id, marked as created
						// automatically; the other fields are left null.
						PaymentMethodRequest request = new PaymentMethodRequest(pm.getId(), null, null, null, null, PaymentMethodCreation.AUTOMATIC);
						Observable observable1 = OrderRequestExtensionsKt.createPaymentMethod(api, request);
						// After each successful creation result, the handler marks Google Pay
						// ready and asks the repository to re-fetch, so the new method appears in
						// its stream.
						Function1 refreshHandler = new MethodAddedHandler(GooglePayIntroducer.this);
						return observable1.doOnNext(obj -> invokeConsumerAccept(refreshHandler, obj));
					}

					@Override
					public Object invoke(Object p0) {
						return this.addMethod((PaymentMethodType) p0);
					}
				}

				Function1 adder = new PaymentMethodAdder();
				// An empty Maybe becomes an empty Observable, so no request is sent when there is
				// no candidate.
				Observable observable = logged.flatMapObservable(obj -> invokeFlatMapObservable(adder, obj));

				SuccessLogger successLogger = SuccessLogger.INSTANCE;
				Consumer consumer = obj -> invokeSuccessAccept(successLogger, obj);

				ErrorLogger errorLogger = ErrorLogger.INSTANCE;
				// Success and failure are both only logged; there is no retry.
				Disposable disposable = observable.subscribe(consumer, obj -> invokeErrorAccept(errorLogger, obj));

				Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
				this.setDisposable(disposable);
				break;
		}
	}

}
