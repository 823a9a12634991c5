/*
 * Drives the checkout screen by keeping the payment process, tip percent and round-up flag,
 * computing tip, total, credit and remaining amount, and starting the payment. applyPaymentProcess
 * loads the settings and calls updateAmounts, which writes total and tip into
 * PaymentProcessManager before recalculateTotals reads them back. applyPaymentMethods stores the
 * coupons and methods and then picks a default. startPayment builds the request; for a selected
 * Braintree or Google Pay method it first fetches the IP address and a nonce through the handler
 * classes before submitPaymentRequest sends it, and otherwise it sends at once. Results and errors
 * reach PaymentView on the main thread.
 */
package app.payment.checkout;

import app.ui.CurrencyFormatter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.process.BrowserInfo;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendApi;
import app.network.BackendErrorMapper;

import app.log.Logger;

import kotlin.collections.CollectionsKt;

import app.payment.process.PaymentProcessManager;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

public final class PaymentPresenterImpl implements PaymentPresenter {
   /**
    * Set from the process in applyPaymentProcess and passed to the credit and remaining-amount
    * views; it is null before that, and getCurrency reads the manager instead.
    */
   private String currency;
   private boolean roundUp;
   /**
    * Null until applyPaymentProcess runs; while null, updateAmounts only refreshes the selected
    * method.
    */
   private PaymentProcess paymentProcess;
   /**
    * A percent, not a fraction: 10 means 10% of the full amount.
    */
   private int tipPercent;
   private final PaymentView view;
   private final BackendApi apiService;
   private final PaymentProcessManager paymentProcessManager;

   /**
    * Completion action of submitPaymentRequest, which closes the payment in the view.
    */
   private static final void onPaymentComplete(PaymentPresenterImpl this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.view.finishPayment();
   }

   public PaymentPresenterImpl(PaymentView view, BackendApi apiService, PaymentProcessManager paymentProcessManager) {
      super();
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(paymentProcessManager, "paymentProcessManager");
      this.view = view;
      this.apiService = apiService;
      this.paymentProcessManager = paymentProcessManager;
      // Default tip of 10 percent until applyPaymentProcess loads the configured value.
      this.tipPercent = 10;
   }

   /**
    * Gives the handler classes in this package access to the private view.
    */
   public static final PaymentView access$getView$p(PaymentPresenterImpl presenter) {
      return presenter.view;
   }

   /**
    * Entry point the nonce handlers use to send a rebuilt request; it forwards to
    * submitPaymentRequest.
    */
   public static final void retryPaymentRequest(PaymentPresenterImpl presenter, PaymentRequest paymentRequest, String agent) {
      presenter.submitPaymentRequest(paymentRequest, agent);
   }

   /**
    * Sends the request with browser info built from agent. createPayment runs on the io scheduler
    * and its result is observed on the main thread. Success calls finishPayment, and any error
    * goes to SubmitErrorHandler.
    */
   private final void submitPaymentRequest(PaymentRequest paymentRequest, String agent) {
      // The copy keeps the first four fields. Only the browser info is replaced, built from
      // agent.
      PaymentRequest requestWithBrowserInfo = paymentRequest.copy(paymentRequest.getProcessID(), paymentRequest.getTipAmount(), paymentRequest.getFullAmount(), paymentRequest.getPaymentMethods(), new BrowserInfo(agent));
      Completable completable = this.apiService.createPayment(requestWithBrowserInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      final PaymentPresenterImpl presenter = this;
      Action onComplete = () -> onPaymentComplete(presenter);
      // Unlike the nonce error handlers, this one has no cancellation case: every error is
      // recorded to Crashlytics, logged, and mapped to a backend error or a generic one.
      final class SubmitErrorHandler extends Lambda implements Function1 {
         SubmitErrorHandler() {
            super(1);
         }

         public final void handleError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
            Logger.logThrowable(e);
            BackendError backendError = BackendErrorMapper.toBackendError(e);
            if (backendError != null) {
               PaymentPresenterImpl.access$getView$p(PaymentPresenterImpl.this).showBackendError(backendError);
            } else {
               PaymentPresenterImpl.access$getView$p(PaymentPresenterImpl.this).showPaymentError();
            }
         }

         @Override
         public Object invoke(Object o) {
            this.handleError((Throwable) o);
            return Unit.INSTANCE;
         }
      }
      Function1 errorHandler = new SubmitErrorHandler();
      completable.subscribe(onComplete, error -> invokeErrorHandler(errorHandler, error));
   }

   /**
    * Forwards the Rx error callback to the Function1 handler.
    */
   private static final void invokeErrorHandler(Function1 handler, Object error) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(error);
   }

   // Selects the first enabled default method, falling back to the first available one.
   private final void selectDefaultMethod() {
      // For example, with [A inactive and selected, B active and unselected, C active and
      // selected] the loop picks C; without C it falls back to A.
      Iterator iterator = ((Iterable) this.getPaymentMethods()).iterator();
      Object candidate;
      PaymentMethod method;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }
         candidate = iterator.next();
         method = (PaymentMethod) candidate;
      } while (!method.isActive() || !method.isSelected());

      PaymentMethod defaultMethod = (PaymentMethod) candidate;
      // The fallback does not check isActive.
      PaymentMethod selected = defaultMethod == null ? (PaymentMethod) CollectionsKt.firstOrNull(this.getPaymentMethods()) : defaultMethod;
      // A null selection is stored when the list is empty, and recalculateTotals then refreshes
      // the view to show no method.
      this.paymentProcessManager.setSelectedPaymentMethod(selected);
      this.recalculateTotals();
   }

   /**
    * Pushes the manager's selection to the view; a method with a payment input also has its notice
    * shown before the method itself is shown.
    */
   private final void refreshSelectedMethod() {
      PaymentMethod selected = this.paymentProcessManager.getSelectedPaymentMethod();
      this.view.updateSelectedPaymentMethod(selected);
      if (selected != null) {
         if (selected.getPaymentInput() != null) {
            this.view.showPaymentMethodNotice(selected);
         }

         this.view.showPaymentMethod();
      } else {
         this.view.showNoPaymentMethod();
      }

   }

   @Override
   public List getAppliedPaymentMethods() {
      return this.paymentProcessManager.getAppliedPaymentMethods();
   }

   @Override
   public PaymentMethod getSelectedPaymentMethod() {
      return this.paymentProcessManager.getSelectedPaymentMethod();
   }

   /**
    * Loads a process. The settings set round-up and the tip percent, and tip choices show only
    * when payment settings are shown and choices exist. Currency is stored before updateAmounts
    * because recalculateTotals passes it to the view, and the immediate-start signal comes last,
    * after the totals are in place.
    */
   public void applyPaymentProcess(PaymentProcess paymentProcessData) {
      Intrinsics.checkNotNullParameter(paymentProcessData, "paymentProcessData");
      this.paymentProcess = paymentProcessData;
      PaymentSettings paymentSettings = paymentProcessData.getSettings();
      this.roundUp = paymentSettings.isRoundUp();
      this.tipPercent = paymentSettings.getSelectedTipValue();
      List tipValues = paymentSettings.getTipChoices();
      if (paymentProcessData.isShowPaymentSettings() && !((Collection) tipValues).isEmpty()) {
         this.view.showTipChoices(tipValues, this.tipPercent);
         this.view.setTipChoicesVisible(true);
      } else {
         this.view.setTipChoicesVisible(false);
         this.view.hideTipChoices();
      }

      this.view.setRoundUp(this.roundUp);
      this.view.showReference(CurrencyFormatter.INSTANCE.symbolFor(paymentProcessData.getCurrency()));
      this.currency = paymentProcessData.getCurrency();
      this.updateAmounts();
      if (paymentProcessData.isStartPaymentImmediately()) {
         this.view.startPaymentImmediately();
      }

   }

   /**
    * Builds the request from the view's field values and routes it. Request methods whose ids
    * belong to Braintree methods take precedence over Google Pay ones, and with neither the
    * request is sent directly. For example, if the request holds one Google Pay entry and no
    * Braintree entry, the Google Pay path runs; if it also holds a Braintree entry, only the
    * Braintree path runs.
    */
   @Override
   public void startPayment(String agent) {
      Intrinsics.checkNotNullParameter(agent, "agent");
      Map paymentFieldModel = this.view.getPaymentFieldModel();
      PaymentProcessManager manager = this.paymentProcessManager;
      // getPaymentFieldModel must not return null; a null throws here before any request is built.
      Intrinsics.checkNotNull(paymentFieldModel);
      PaymentRequest request = manager.createPaymentRequest(paymentFieldModel);
      Iterable paymentMethods = (Iterable) this.paymentProcessManager.getPaymentMethods();

      ArrayList braintreeMethods = new ArrayList<>();
      for (Object element : paymentMethods) {
         PaymentMethod it = (PaymentMethod) element;
         if (PaymentMethodTypes.INSTANCE.isBraintree(it.getType())) {
            braintreeMethods.add(element);
         }
      }

      ArrayList braintreeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(braintreeMethods, 10));
      Iterator braintreeIterator = braintreeMethods.iterator();
      while (braintreeIterator.hasNext()) {
         braintreeIds.add(((PaymentMethod) braintreeIterator.next()).getId());
      }

      ArrayList selectedBraintreeMethods = new ArrayList<>();
      // Only the request's methods are matched, not all available methods, so just the methods
      // being paid with count.
      for (Object element : (Iterable) request.getPaymentMethods()) {
         if (braintreeIds.contains(((PaymentRequestPaymentMethod) element).getId())) {
            selectedBraintreeMethods.add(element);
         }
      }

      ArrayList googlePayMethods = new ArrayList<>();
      for (Object element : paymentMethods) {
         PaymentMethod it = (PaymentMethod) element;
         if (PaymentMethodTypes.INSTANCE.isGooglePayBraintree(it.getType())) {
            googlePayMethods.add(element);
         }
      }

      ArrayList googlePayIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(googlePayMethods, 10));
      Iterator googlePayIterator = googlePayMethods.iterator();
      while (googlePayIterator.hasNext()) {
         googlePayIds.add(((PaymentMethod) googlePayIterator.next()).getId());
      }

      ArrayList selectedGooglePayMethods = new ArrayList<>();
      for (Object element : (Iterable) request.getPaymentMethods()) {
         if (googlePayIds.contains(((PaymentRequestPaymentMethod) element).getId())) {
            selectedGooglePayMethods.add(element);
         }
      }

      if (!selectedBraintreeMethods.isEmpty()) {
         // Several selected Braintree methods are reported but not rejected; only the first is
         // used.
         if (selectedBraintreeMethods.size() > 1) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("More than one braintree method selected"));
         }

         PaymentRequestPaymentMethod selectedBraintree = (PaymentRequestPaymentMethod) CollectionsKt.first(selectedBraintreeMethods);
         // Finds the full PaymentMethod with the same id to read client id, currency and 3-D
         // Secure, and throws NoSuchElementException when none matches.
         Iterator methodIterator = ((Iterable) this.paymentProcessManager.getPaymentMethods()).iterator();
         PaymentMethod paymentMethod;
         do {
            if (!methodIterator.hasNext()) {
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            paymentMethod = (PaymentMethod) methodIterator.next();
         } while (!Intrinsics.areEqual(paymentMethod.getId(), selectedBraintree.getId()));

         // The chain fetches the IP address and asks the view for a nonce with it. Back on the
         // main thread, it passes the pair to BraintreeNoncePairHandler, which resubmits, or
         // passes any error to BraintreeErrorHandler.
         Single ipAddress = this.apiService.getIpAddress().observeOn(AndroidSchedulers.mainThread());
         BraintreePaymentFunction paymentFunction = new BraintreePaymentFunction(paymentMethod, selectedBraintree, this);
         Single nonceSingle = ipAddress.flatMap(new Function1Mapper(paymentFunction)).observeOn(AndroidSchedulers.mainThread());
         BraintreeNoncePairHandler nonceHandler = new BraintreeNoncePairHandler(selectedBraintree, request, this, agent);
         Function1Consumer nonceConsumer = new Function1Consumer(nonceHandler);
         BraintreeErrorHandler errorHandler = new BraintreeErrorHandler(this);
         Intrinsics.checkNotNullExpressionValue(nonceSingle.subscribe(nonceConsumer, new Function1Consumer(errorHandler)), "subscribe(...)");
      } else if (!selectedGooglePayMethods.isEmpty()) {
         if (selectedGooglePayMethods.size() > 1) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("More than one google pay method selected"));
         }

         PaymentRequestPaymentMethod googlePaymentRequestMethod = (PaymentRequestPaymentMethod) CollectionsKt.first(selectedGooglePayMethods);
         Iterator methodIterator = ((Iterable) this.paymentProcessManager.getPaymentMethods()).iterator();
         PaymentMethod paymentMethod;
         do {
            if (!methodIterator.hasNext()) {
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            paymentMethod = (PaymentMethod) methodIterator.next();
         } while (!Intrinsics.areEqual(paymentMethod.getId(), googlePaymentRequestMethod.getId()));

         // Same chain as the Braintree path, except the nonce comes from requestGooglePayNonce and
         // is handled by GooglePayNonceHandler and GooglePayErrorHandler.
         Single ipAddress = this.apiService.getIpAddress().observeOn(AndroidSchedulers.mainThread());
         GooglePayFunction paymentFunction = new GooglePayFunction(paymentMethod, googlePaymentRequestMethod, this);
         Single nonceSingle = ipAddress.flatMap(new Function1Mapper(paymentFunction)).observeOn(AndroidSchedulers.mainThread());
         GooglePayNonceHandler nonceHandler = new GooglePayNonceHandler(googlePaymentRequestMethod, request, this, agent);
         Function1Consumer nonceConsumer = new Function1Consumer(nonceHandler);
         GooglePayErrorHandler errorHandler = new GooglePayErrorHandler(this);
         Intrinsics.checkNotNullExpressionValue(nonceSingle.subscribe(nonceConsumer, new Function1Consumer(errorHandler)), "subscribe(...)");
      } else {
         // No nonce is needed, so the request built from the field model is sent as it is, with
         // browser info added.
         this.submitPaymentRequest(request, agent);
      }

   }

   /**
    * Null coupon and method lists are not passed on; CollectionsKt.emptyList() is used in their place.
    */
   @Override
   public void applyPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
      Intrinsics.checkNotNullParameter(paymentProcessPaymentMethods, "paymentProcessPaymentMethods");
      PaymentProcessManager manager = this.paymentProcessManager;
      List coupons = paymentProcessPaymentMethods.getCoupons();
      manager.setCoupons(coupons == null ? CollectionsKt.emptyList() : coupons);
      PaymentProcessManager methodsManager = this.paymentProcessManager;
      List methods = paymentProcessPaymentMethods.getPaymentMethods();
      methodsManager.setPaymentMethods(methods == null ? CollectionsKt.emptyList() : methods);
      // Selecting a default must come after setPaymentMethods, because it reads the list just
      // stored.
      this.selectDefaultMethod();
   }

   /**
    * Recomputes tip and total from the process's full amount. The tip is 1% of the full amount
    * rounded half-up to cents, times tipPercent; with round-up, the total is raised to the next
    * whole unit and the tip becomes the difference. For example, 23.45 at 10% gives 0.23 × 10 =
    * 2.30 and a total of 25.75; with round-up the total is 26 and the tip 2.55.
    */
   @Override
   public void updateAmounts() {
      this.refreshSelectedMethod();
      PaymentProcess process = this.paymentProcess;
      if (process == null) {
         return;
      }
      // When payment settings are hidden, the tip rate is zero and round-up is ignored, so the
      // total equals the full amount.
      boolean hasTip = process.isShowPaymentSettings();
      boolean roundUpTotal = hasTip && this.roundUp;
      BigDecimal tipRate = hasTip ? new BigDecimal(this.tipPercent) : BigDecimal.ZERO;
      // valueOf goes through the double's decimal string, so 23.45 stays 23.45 rather than
      // becoming its binary expansion.
      BigDecimal fullAmount = BigDecimal.valueOf(process.getFullAmount());
      Intrinsics.checkNotNullExpressionValue(fullAmount, "valueOf(...)");
      BigDecimal hundred = new BigDecimal(100);
      RoundingMode mode = RoundingMode.HALF_UP;
      BigDecimal tip = fullAmount.divide(hundred, 2, mode).multiply(tipRate);
      BigDecimal total;
      if (roundUpTotal) {
         // Round the total up to a whole amount and let the tip absorb the difference
         total = fullAmount.add(tip).setScale(0, RoundingMode.UP);
         Intrinsics.checkNotNullExpressionValue(total, "setScale(...)");
         tip = total.subtract(fullAmount);
         Intrinsics.checkNotNullExpressionValue(tip, "subtract(...)");
      } else {
         total = fullAmount.add(tip);
         Intrinsics.checkNotNullExpressionValue(total, "add(...)");
         Intrinsics.checkNotNull(tip);
      }
      // All three shown values are rounded half-up to two decimals before being converted back to
      // double.
      double totalValue = total.setScale(2, mode).doubleValue();
      double tipValue = tip.setScale(2, mode).doubleValue();
      double fullAmountValue = fullAmount.setScale(2, mode).doubleValue();
      this.view.showTotals(process.getCurrency(), totalValue, fullAmountValue, tipValue);
      // recalculateTotals reads these stored values next, so they must be set first.
      this.paymentProcessManager.setTotalAmount(totalValue);
      this.paymentProcessManager.setTipAmount(tipValue);
      this.recalculateTotals();
   }

   @Override
   public List getPaymentMethods() {
      return this.paymentProcessManager.getPaymentMethods();
   }

   @Override
   public List getAllowedPaymentMethods() {
      return this.paymentProcessManager.getAllowedPaymentMethods();
   }

   /**
    * Any change recomputes the amounts at once; the value is used only while payment settings are
    * shown.
    */
   @Override
   public void setTipPercent(int tipPercent) {
      this.tipPercent = tipPercent;
      this.updateAmounts();
   }

   /**
    * Returns the manager's currency, not the field that applyPaymentProcess sets.
    */
   @Override
   public String getCurrency() {
      return this.paymentProcessManager.getCurrency();
   }

   /**
    * Applies credit from the applied payment methods to the stored total. The credit is the sum of
    * their amounts capped at the total and is shown negated; the remaining amount is total minus
    * credit. For example, a total of 30 with applied amounts 10 and 25 gives a credit of 30, shown
    * as -30, and 0 remaining. With no applied methods, the credit row is hidden and the full total
    * remains.
    */
   public void recalculateTotals() {
      List appliedPaymentMethods = this.paymentProcessManager.getAppliedPaymentMethods();
      // new BigDecimal(double) takes the exact binary value, so results may carry long fractions
      // rather than the decimal as written.
      BigDecimal total = new BigDecimal(this.paymentProcessManager.getTotalAmount());
      BigDecimal credit;
      if (!((Collection) appliedPaymentMethods).isEmpty()) {
         BigDecimal creditSum = new BigDecimal(0);
         for (PaymentMethod method : (Iterable<PaymentMethod>) appliedPaymentMethods) {
            creditSum = creditSum.add(new BigDecimal(method.getAmount()));
            Intrinsics.checkNotNullExpressionValue(creditSum, "add(...)");
         }

         // Credit can never exceed the total
         credit = total.min(creditSum);
         Intrinsics.checkNotNullExpressionValue(credit, "min(...)");
         this.view.showCredit(credit.negate().doubleValue(), this.currency);
      } else {
         credit = new BigDecimal(0);
         this.view.hideCredit();
      }

      double remainingAmount = total.subtract(credit).doubleValue();
      // hasCredit is true only when the capped credit is positive.
      boolean hasCredit = credit.signum() > 0;
      this.view.showRemainingAmount(remainingAmount, hasCredit, this.currency);
      // The selected method is refreshed after every change to the totals.
      this.refreshSelectedMethod();
   }

   /**
    * Round-up takes effect only when payment settings are shown; the amounts are recomputed at
    * once.
    */
   @Override
   public void setRoundUp(boolean roundUp) {
      this.roundUp = roundUp;
      this.updateAmounts();
   }
}
