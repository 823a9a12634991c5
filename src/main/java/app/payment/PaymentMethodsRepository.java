package app.payment;

import app.core.ServiceHelper;

import app.googlepay.GooglePayHelper;

import app.network.BackendApi;

import app.resource.ResourceExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.PublishSubject;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Joins the backend's payment method types with Google Pay readiness into one shared stream.
 */
public final class PaymentMethodsRepository {
    private final PublishSubject subject;
    private final Observable paymentMethods;
    private final Observable paymentMethodsStream;

    public PaymentMethodsRepository(BackendApi backendApi, GooglePayHelper googlePayHelper, ServiceHelper serviceHelper) {
        n_2.f(backendApi, "apiService");
        n_2.f(googlePayHelper, "payUtil");
        n_2.f(serviceHelper, "servicesHelper");
        PublishSubject publishSubject = PublishSubject.create();
        n_2.e(publishSubject, "create(...)");
        this.subject = publishSubject;
        // The server result is filtered by service availability before anything downstream sees
        // it.
        Observable mapResourceData = ResourceExtensionsKt.mapResourceData(ResourceExtensionsKt.resourceOf$default(backendApi.getAllPaymentMethodTypes(), null, 1, null), new ServicesFilter(serviceHelper));
        final class SubjectSwitcher extends o_2 implements l_2 {
            SubjectSwitcher() {
                super(1);
            }

            /**
             * Ignores the incoming item and always hands back this repository's subject.
             */
            private static final ObservableSource subjectFor(PaymentMethodsRepository paymentMethodsRepository, Object obj) {
                n_2.f(paymentMethodsRepository, "this$0");
                n_2.f(obj, "it");
                return PaymentMethodsRepository.getSubject(paymentMethodsRepository);
            }

            public final ObservableSource switchToSubject(Observable observable) {
                n_2.f(observable, "it");
                PaymentMethodsRepository paymentMethodsRepository = PaymentMethodsRepository.this;
                return observable.s1(item -> subjectFor(paymentMethodsRepository, item));
            }

            @Override
            public Object k(Object obj) {
                return switchToSubject((Observable) obj);
            }
        }
        l_2 subjectSwitcher = new SubjectSwitcher();
        this.paymentMethods = mapResourceData.Z0(source -> applyMapper(subjectSwitcher, source));
        Observables observables = Observables.INSTANCE;
        n_2.e(this.paymentMethods, "paymentMethods");
        Observable readyToPay = googlePayHelper.getReadyToPayStream().b().toObservable();
        n_2.e(readyToPay, "toObservable(...)");
        // Nothing is emitted until both the method list and the readiness flag have produced a
        // value; if readiness completes empty, the combined stream completes without items.
        Observable combined = Observable.combineLatest(this.paymentMethods, readyToPay, new CombineFunction());
        n_2.b(combined, "Observable.combineLatest…ombineFunction(t1, t2) })");
        // autoConnect starts upstream on the first subscriber and stays connected after later
        // subscribers leave, so all subscribers share one backend request.
        Observable shared = combined.V0().autoConnect();
        n_2.e(shared, "autoConnect(...)");
        this.paymentMethodsStream = shared;
    }

    /**
     * Accessor for the nested function class, which needs the subject.
     */
    public static final PublishSubject getSubject(PaymentMethodsRepository paymentMethodsRepository) {
        return paymentMethodsRepository.subject;
    }

    private static final ObservableSource applyMapper(l_2 function1, Object obj) {
        n_2.f(function1, "$tmp0");
        n_2.f(obj, "p0");
        return (ObservableSource) function1.k(obj);
    }

    public final Observable getPaymentMethodsStream() {
        return this.paymentMethodsStream;
    }
}
