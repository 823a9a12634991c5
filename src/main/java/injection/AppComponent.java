/*
 * Lists the objects the dependency graph hands out, each through an abstract getter whose name
 * need not match its return type. Each default method is a second name that simply calls one of
 * those getters, so both names yield whatever that getter yields. SubcomponentFactory builds a
 * component from a user id string.
 */
package injection;

import app.activeorder.ActiveOrdersRepository;
import app.auth.PasswordTimestamp;
import app.base.DialogRepository;
import app.cache.FileCacheFactory;
import app.dialog3.DialogLifecycleManager;
import app.locale.Preferences;
import app.network.BackendApi;
import app.network2.RequestHeaders;
import app.order.UserDataStore;
import app.payment.PaymentMethodRepository;
import app.payment.PaymentSettingsRepository;
import app.signup.PushTokenUpdater;
import app.user.UserViewModel;
import eu.syrelio.features.login.password.set.SetPasswordPresenter;
import eu.syrelio.features.maps.MapComponent;
import eu.syrelio.features.maps.order.OrderCanceller;

public interface AppComponent {
    RequestHeaders getAuthRepository();

    UserDataStore getLocationProvider();

    PaymentSettingsRepository getPreferences();

    FileCacheFactory getFileCache();

    BackendApi getApiService();

    InjectorRegistry getInjectorRegistry();

    MapComponent.Factory getMapFeature();

    SetPasswordPresenter.PresenterFactory getPasswordSetFeature();

    ActiveOrdersRepository getAnalytics();

    PushTokenUpdater getNavigation();

    String getUserId();

    Preferences getLocaleProvider();

    OrderCanceller.OrderCancellerFactory getOrderFeature();

    DialogRepository getBusinessCalendar();

    UserViewModel getLogger();

    PasswordTimestamp getCrashReporter();

    PaymentMethodRepository getEventBus();

    DialogLifecycleManager.DialogLoader.DialogLoaderFactory getRouteFeature();

    /**
     * The user's backend service, which serves the account, payment and booking calls alike.
     */
    default BackendApi accountService() {
        // Forwards on every call, so any reuse or caching of the service comes from getApiService,
        // not from this method.
        return getApiService();
    }

    default BackendApi paymentService() {
        return getApiService();
    }

    default BackendApi bookingService() {
        return getApiService();
    }

    /** Same as {@link #getAnalytics()}. */
    default ActiveOrdersRepository getActiveOrderTracker() {
        return getAnalytics();
    }

    /** Same as {@link #getEventBus()}. */
    default PaymentMethodRepository getPaymentMethodRepository() {
        return getEventBus();
    }

    /** Same as {@link #getPreferences()}. */
    default PaymentSettingsRepository getPaymentSettingsRepository() {
        return getPreferences();
    }

    /** Same as {@link #getLogger()}. */
    default UserViewModel getUserViewModel() {
        return getLogger();
    }

    /** Same as {@link #getOrderFeature()}. */
    default OrderCanceller.OrderCancellerFactory orderCancellerFactory() {
        return getOrderFeature();
    }

    /** Same as {@link #getCrashReporter()}. */
    default PasswordTimestamp passwordTimestamp() {
        return getCrashReporter();
    }

    /** Same as {@link #getAuthRepository()}. */
    default RequestHeaders getRequestHeaders() {
        return getAuthRepository();
    }

    /**
     * Factory for the component: takes the current user's id string and returns an AppComponent.
     */
    interface SubcomponentFactory {
        AppComponent create(String curUserId);
    }
}
