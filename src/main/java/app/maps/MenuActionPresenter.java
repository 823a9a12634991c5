/*
 * Routes navigation-menu selections to screens of a ScreenNavigator. Paying, payment and new
 * coupon need a loaded user who can log in; otherwise sign-in is opened for a result, with a
 * request code specific to the item. The call item starts an asynchronous call whose subscription
 * is kept in a delegated property and disposed when the next selection starts. The payment item
 * either opens payment directly for business members or first loads payment methods through an
 * expiring cache, so the screen learns whether any payment option exists.
 */
package app.maps;

import android.view.MenuItem;

import app.cache.CacheRxKt;
import app.cache.ExpiringCache;
import app.core.ResourceIds;
import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;
import app.network.BackendApi;
import app.network.BackendErrorMapper;
import app.payment.PaymentMethodCounter;
import app.resource.Resource;
import app.user.UserViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.user.User;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import navigation.ScreenNavigator;

public final class MenuActionPresenter {
   private final ScreenNavigator views;
   private final SupportCallLauncher callHQUseCase;
   /**
    * Wraps the payment methods request in checkPaymentMethods through CacheRxKt.withCache.
    */
   private final ExpiringCache paymentMethodsCache;
   private final BackendApi apiService;
   private final UserViewModel userDataRepository;
   private final PaymentMethodCounter paymentMethodsHelper;
   /**
    * Holds the subscription of the last menu action that runs asynchronously, keyed by
    * properties[0].
    */
   private final DisposableProperty menuActionDisposableDelegate;
   /**
    * Property metadata for the delegated disposable; index 0 is passed to the delegate's getValue
    * and setValue.
    */
   static final KProperty[] properties;

   public MenuActionPresenter(ScreenNavigator views, SupportCallLauncher callHQUseCase, ExpiringCache paymentMethodsCache, BackendApi apiService, UserViewModel userDataRepository, PaymentMethodCounter paymentMethodsHelper) {
      Intrinsics.checkNotNullParameter(views, "views");
      Intrinsics.checkNotNullParameter(callHQUseCase, "callHQUseCase");
      Intrinsics.checkNotNullParameter(paymentMethodsCache, "paymentMethodsCache");
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
      Intrinsics.checkNotNullParameter(paymentMethodsHelper, "paymentMethodsHelper");
      this.views = views;
      this.callHQUseCase = callHQUseCase;
      this.paymentMethodsCache = paymentMethodsCache;
      this.apiService = apiService;
      this.userDataRepository = userDataRepository;
      this.paymentMethodsHelper = paymentMethodsHelper;
      this.menuActionDisposableDelegate = DisposableKt2.createDisposable();
   }

   /**
    * Static accessors that the local classes in checkPaymentMethods use to reach the presenter's
    * fields.
    */
   public static final PaymentMethodCounter getPaymentMethodsHelper(MenuActionPresenter presenter) {
      return presenter.paymentMethodsHelper;
   }

   public static final ScreenNavigator getViews(MenuActionPresenter presenter) {
      return presenter.views;
   }

   /**
    * Reads the subscription stored through the delegate, which every menu selection disposes
    * first.
    */
   private final Disposable getMenuActionDisposable() {
      return (Disposable)this.menuActionDisposableDelegate.getValue(this, properties[0]);
   }

   /**
    * Every call reports to Crashlytics when the resource is not a Success. Returns
    * whatever data the resource holds, which may be null.
    */
   private final User loadUser() {
      Resource resource = this.userDataRepository.getValue();
      this.reportUserState(resource);
      return (User)resource.getData();
   }

   private final void setMenuActionDisposable(Disposable disposable) {
      this.menuActionDisposableDelegate.setValue(this, properties[0], disposable);
   }

   /**
    * Three outcomes: a missing user or one who can't log in opens sign-in for result 4121; a user
    * whose business member id is filled opens payment with false; any other user waits for the
    * payment methods load.
    */
   private final void checkPaymentMethods() {
      User user = this.loadUser();
      if (user != null && user.getCanLogIn()) {
         User currentUser = this.loadUser();
         if (currentUser != null && currentUser.isBusinessMemberIdFilled()) {
            this.views.openPayment(false);
         } else {
            // firstElement takes only the first value from the cached source; the request runs on
            // the io scheduler and the result is delivered on the Android main thread, where the
            // navigator is called.
            Maybe paymentMethods = CacheRxKt.withCache(this.paymentMethodsCache, this.apiService.getPaymentMethods()).firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final class PaymentMethodsConsumer extends Lambda implements Function1 {
               PaymentMethodsConsumer() {
                  super(1);
               }

               public final void applyPaymentResult(PaymentMethodsResult result) {
                  // True only when no method is payable and there are no vouchers: 0 payable
                  // methods with one voucher gives false, so a voucher alone counts as a payment
                  // option.
                  boolean noPaymentOptions = MenuActionPresenter.getPaymentMethodsHelper(MenuActionPresenter.this).countPayable(result.getPaymentMethods()) == 0 && result.getVouchers().isEmpty();
                  MenuActionPresenter.getViews(MenuActionPresenter.this).openPayment(noPaymentOptions);
               }

               @Override
               public Object invoke(Object value) {
                  this.applyPaymentResult((PaymentMethodsResult)value);
                  return Unit.INSTANCE;
               }
            }

            Function1 onResult = (Function1)(new PaymentMethodsConsumer());
            // Adapts the local function to the RxJava Consumer that subscribe expects.
            Consumer resultConsumer = o -> invokeOnNext(onResult, o);
            final class ErrorReporter extends Lambda implements Function1 {
               ErrorReporter() {
                  super(1);
               }

               public final void reportLoadError(Throwable it) {
                  ScreenNavigator navigator = MenuActionPresenter.getViews(MenuActionPresenter.this);
                  Intrinsics.checkNotNull(it);
                  // The failure is mapped to a backend error and shown, and payment is not opened
                  // in that case.
                  navigator.showBackendError(BackendErrorMapper.toBackendError(it));
               }

               @Override
               public Object invoke(Object value) {
                  this.reportLoadError((Throwable)value);
                  return Unit.INSTANCE;
               }
            }

            Function1 onError = (Function1)(new ErrorReporter());
            // Both callbacks run on the main thread because of the observeOn above.
            paymentMethods.subscribe(resultConsumer, o -> invokeOnError(onError, o));
         }
      } else {
         this.views.openRegisterSignInForResult(4121);
      }

   }

   private static final void invokeOnNext(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   private static final void invokeOnError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Only a Success counts as a loaded profile. Anything else is logged with its toString
    * and recorded as a non-fatal, using the resource's own throwable when it is an ErrorResource.
    */
   private final void reportUserState(Resource resource) {
      if (!(resource instanceof Resource.Success)) {
         FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
         Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance(...)");
         crashlytics.log("User profile isn't loaded");
         crashlytics.log(resource.toString());
         if (resource instanceof Resource.ErrorResource) {
            Resource.ErrorResource error = (Resource.ErrorResource)resource;
            crashlytics.recordException((Throwable)error.getError());
         } else {
            crashlytics.recordException((Throwable)(new IllegalStateException("User profile not loaded")));
         }
      }

   }

   public final void onMenuItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Cancels whatever the previous selection started, such as a call still in progress, before
      // handling the new item.
      this.getMenuActionDisposable().dispose();
      int itemId = item.getItemId();
      // Ids are compared one after another; an id that matches none of the branches does nothing.
      if (itemId == ResourceIds.menuProfile) {
         User user = this.loadUser();
         Object emptyContact;
         if (user != null) {
            // Boxed, so the branches below compare against false, null and true.
            Boolean isEmptyContact = user.isEmptyContact();
            emptyContact = isEmptyContact;
         } else {
            emptyContact = null;
         }

         // An account with contact data (or a user not loaded yet) opens the profile. Only an
         // empty contact leads to sign-in.
         if (Intrinsics.areEqual(emptyContact, false) || emptyContact == null) {
            this.views.openProfile();
         } else if (Intrinsics.areEqual(emptyContact, true)) {
            this.views.openRegisterSignIn();
         }
      } else if (itemId == ResourceIds.menuCallHq) {
         // Keeping the disposable lets the next menu selection cancel this call; its errors go
         // through ErrorRethrower.
         Disposable callDisposable = CompletableUtils.subscribeCompletable(this.callHQUseCase.startAsync());
         this.setMenuActionDisposable(callDisposable);
      } else if (itemId == ResourceIds.menuHistory) {
         this.views.openHistory();
      } else if (itemId == ResourceIds.menuPaying) {
         // Paying and new coupon both need a user who can log in; a missing user also leads to
         // sign-in, with request codes 4120 and 4129.
         User user = this.loadUser();
         if (user != null && user.getCanLogIn()) {
            this.getViews(this).openPaying();
         } else {
            this.views.openRegisterSignInForResult(4120);
         }
      } else if (itemId == ResourceIds.menuPayment) {
         this.checkPaymentMethods();
      } else if (itemId == ResourceIds.menuBookmarks) {
         this.views.openBookmarks();
      } else if (itemId == ResourceIds.menuNewCoupon) {
         User user = this.loadUser();
         if (user != null && user.getCanLogIn()) {
            this.getViews(this).openNewCoupon();
         } else {
            this.views.openRegisterSignInForResult(4129);
         }
      } else if (itemId == ResourceIds.menuSyvaNo) {
         this.views.openSyvaNo();
      } else if (itemId == ResourceIds.menuHelp) {
         this.views.openHelp();
      } else if (itemId == ResourceIds.menuSettings) {
         this.views.openSettings();
      } else if (itemId == ResourceIds.menuTerms) {
         this.views.openTermsList();
      } else if (itemId == ResourceIds.menuDebugSettings) {
         this.views.openDebugSettings();
      }

   }

   static {
      // Describes the menuActionDisposable property so the delegate can be called with it as the
      // key.
      KProperty[] delegated = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(MenuActionPresenter.class, "menuActionDisposable", "getMenuActionDisposable()Lio/reactivex/disposables/Disposable;", 0))};
      properties = delegated;
   }
}
