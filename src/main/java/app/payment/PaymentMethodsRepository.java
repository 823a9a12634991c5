/*
 * Publishes the payment method types loaded from BackendApi as one shared stream. The backend call
 * passes through withLoadingAndError and ServicesFilter, and is made repeatable: after each
 * completion, the next item on the private PublishSubject resubscribes and reloads it. The result
 * is combined with the Google Pay readiness stream and replayed. Subscribers thus share one
 * upstream and receive the most recent value on subscribe.
 */
package app.payment;

import app.core.ServiceHelper;

import app.googlepay.GooglePayHelper;

import app.network.BackendApi;

import app.resource.ResourceExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentMethodsRepository {
    /**
     * Reload trigger: items pushed into it through getSubject restart the backend request. A
     * PublishSubject delivers only to its current subscribers, so an item sent before the repeat
     * handler has subscribed is lost.
     */
    private final PublishSubject subject;
    private final Observable paymentMethods;
    private final Observable paymentMethodsStream;

    public PaymentMethodsRepository(BackendApi backendApi, GooglePayHelper googlePayHelper, ServiceHelper serviceHelper) {
        Intrinsics.checkNotNullParameter(backendApi, "apiService");
        Intrinsics.checkNotNullParameter(googlePayHelper, "payUtil");
        Intrinsics.checkNotNullParameter(serviceHelper, "servicesHelper");
        PublishSubject publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create(...)");
        this.subject = publishSubject;
        Observable mapResourceData = ResourceExtensionsKt.mapResourceData(ResourceExtensionsKt.withLoadingAndError(backendApi.getAllPaymentMethodTypes(), null), new ServicesFilter(serviceHelper));
        final class SubjectSwitcher extends Lambda implements Function1 {
            SubjectSwitcher() {
                super(1);
            }

            private static final ObservableSource subjectFor(PaymentMethodsRepository paymentMethodsRepository, Object obj) {
                Intrinsics.checkNotNullParameter(paymentMethodsRepository, "this$0");
                Intrinsics.checkNotNullParameter(obj, "it");
                return PaymentMethodsRepository.getSubject(paymentMethodsRepository);
            }

            public final ObservableSource switchToSubject(Observable observable) {
                Intrinsics.checkNotNullParameter(observable, "it");
                PaymentMethodsRepository paymentMethodsRepository = PaymentMethodsRepository.this;
                // switchMap turns each completion notification into a subscription to the subject,
                // so repeatWhen resubscribes to the source once per subject item. A newer
                // completion replaces the previous subscription.
                return observable.switchMap(item -> subjectFor(paymentMethodsRepository, item));
            }

            @Override
            public Object invoke(Object obj) {
                return switchToSubject((Observable) obj);
            }
        }
        Function1 subjectSwitcher = new SubjectSwitcher();
        // Without repeatWhen the stream would end after one load. The subject item, not the
        // completion itself, decides when the next load happens.
        this.paymentMethods = mapResourceData.repeatWhen(source -> applyMapper(subjectSwitcher, source));
        Observables observables = Observables.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(this.paymentMethods, "paymentMethods");
        // combineLatest emits nothing until this readiness stream has produced a value, so the
        // payment methods wait for the Google Pay answer.
        Observable readyToPay = googlePayHelper.getReadyToPayStream().cache().toObservable();
        Intrinsics.checkNotNullExpressionValue(readyToPay, "toObservable(...)");
        Observable combined = Observable.combineLatest(this.paymentMethods, readyToPay, new CombineFunction());
        Intrinsics.checkExpressionValueIsNotNull(combined, "Observable.combineLatest…ombineFunction(t1, t2) })");
        // replay(1).autoConnect() connects on the first subscriber and then stays connected. Each
        // later subscriber immediately gets the last combined value.
        Observable shared = combined.replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(shared, "autoConnect(...)");
        this.paymentMethodsStream = shared;
    }

    /**
     * Static accessor that lets the inner SubjectSwitcher reach the private subject. Because it is
     * public, other classes can also push reload signals through it.
     */
    public static final PublishSubject getSubject(PaymentMethodsRepository paymentMethodsRepository) {
        return paymentMethodsRepository.subject;
    }

    private static final ObservableSource applyMapper(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) function1.invoke(obj);
    }

    public final Observable getPaymentMethodsStream() {
        return this.paymentMethodsStream;
    }
}
