/*
 * Turns runtime-permission results from the app's activities into completables callers can wait
 * on. register hooks activity creation, and each created BaseActivity has its permission results
 * flattened into granted names and pushed into one shared relay. requestPermission and
 * ambPermissions either complete at once when the permission is already held, or wait on that
 * relay for the first matching grant. Nothing flows into the relay until register has been called.
 */
package stationselection;

import app.ui.ActivityLifecycleAdapter;
import results.BaseActivity;
import results.PermissionResult;
import app.rx.RxLoggingKt;
import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.PublishRelay;
import android.app.Activity;
import android.os.Bundle;
import kotlin.Unit;
import eu.syrelio.App;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class PermissionRequester {
   private final App app;
   private final ActivityLifecycleAdapter lifecycleCallbacks;
   /**
    * PublishRelay keeps no history, so a grant reported before a waiter subscribes is not seen by
    * it.
    */
   private final Relay resultSubject;

   public PermissionRequester(App context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.app = context;
      this.lifecycleCallbacks = new ActivityLifecycleAdapter() {
         @Override
         public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Only BaseActivity exposes a permission results stream; other activities are logged
            // and get no results wiring.
            if (activity instanceof BaseActivity) {
               PermissionRequester.requestPermissionsFor(PermissionRequester.this, (BaseActivity)activity);
            } else {
               Timber.w("Activity " + activity.getClass() + " does not extend BaseActivity.");
            }

         }
      };
      PublishRelay subject = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.resultSubject = subject;
   }

   public final boolean isGranted(String permission) {
      Intrinsics.checkNotNullParameter(permission, "permission");
      // Zero is the platform's granted value, so any other result counts as not held.
      return this.app.checkSelfPermission(permission) == 0;
   }

   public final void register() {
      this.app.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
   }

   /**
    * Does not start a system request itself. A denied result is never pushed to the relay, so the
    * returned completable stays pending until a later grant for this name arrives.
    */
   public final Completable requestPermission(String permission) {
      Intrinsics.checkNotNullParameter(permission, "permission");
      Completable completable;
      if (this.isGranted(permission)) {
         completable = Completable.complete();
         Intrinsics.checkNotNullExpressionValue(completable, "complete(...)");
         return completable;
      } else {
         Observable results = this.resultSubject;
         Function1 predicate = new PermissionMatcher(permission);
         // firstElement ends the wait on the first matching grant; ignoreElement drops the name
         // and keeps only completion.
         completable = results.filter(item -> matchesPermission(predicate, item)).firstElement().ignoreElement();
         Intrinsics.checkNotNullExpressionValue(completable, "ignoreElement(...)");
         return completable;
      }
   }

   /**
    * Completes as soon as any one of the permissions is granted; if one is already held, its
    * request completes at once and so does the result.
    */
   public final Completable ambPermissions(String... permission) {
      Intrinsics.checkNotNullParameter(permission, "permission");

      Collection requests = new ArrayList(permission.length);
      for (String item : permission) {
         requests.add(this.requestPermission(item));
      }

      Completable completable = Completable.amb(requests);
      Intrinsics.checkNotNullExpressionValue(completable, "amb(...)");
      return completable;
   }

   private final void requestPermissions(BaseActivity activity) {
      // Each activity's results are logged under a tag with its simple class name before being
      // split.
      Observable results = RxLoggingKt.logObservable$default(activity.getPermissionResultsObservable(), "Permission in " + activity.getClass().getSimpleName(), 0, null, 6, null);
      Function1 mapper = new GrantedPermissionsMapper(this);
      // A single result carrying several permissions becomes several granted names in a row.
      Observable granted = results.flatMap(item -> applyMapper(mapper, item));

      final class ResultSubjectConsumer extends Lambda implements Function1 {
         public ResultSubjectConsumer() {
            super(1);
         }

         @Override
         public Object invoke(Object permission) {
            this.accept((String)permission);
            return Unit.INSTANCE;
         }

         public final void accept(String permission) {
            PermissionRequester.getResultSubject(PermissionRequester.this).accept(permission);
         }
      }

      Function1 consumer = new ResultSubjectConsumer();
      // A new subscription is made per created BaseActivity, and all of them feed the one relay.
      granted.subscribe(item -> applyConsumer(consumer, item));
   }

   private final Observable mapGrantedPermissions(PermissionResult result) {
      return Observable.create(emitter -> emitGrantedPermissions(result, emitter));
   }

   public static final Relay getResultSubject(PermissionRequester requester) {
      return requester.resultSubject;
   }

   public static final void requestPermissionsFor(PermissionRequester requester, BaseActivity activity) {
      requester.requestPermissions(activity);
   }

   public static final Observable mapGrantedPermissionsOf(PermissionRequester requester, PermissionResult result) {
      return requester.mapGrantedPermissions(result);
   }

   /**
    * Adapts the matcher to Rx's predicate and unboxes its Boolean.
    */
   private static final boolean matchesPermission(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(item, "p0");
      return (Boolean)function.invoke(item);
   }

   private static final ObservableSource applyMapper(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(item, "p0");
      return (ObservableSource)function.invoke(item);
   }

   private static final void applyConsumer(Function1 function, Object item) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(item);
   }

   // Emits every permission whose grant result is 0 (granted), then completes.
   private static final void emitGrantedPermissions(PermissionResult result, ObservableEmitter emitter) {
      Intrinsics.checkNotNullParameter(result, "$result");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      String[] permissions = result.getPermissions();
      int index = 0;

      // index walks the grant results in step with the permissions, so the results array must be
      // at least as long; e.g. permissions A, B with results 0, -1 emit only A.
      for (String permission : permissions) {
         int next = index + 1;
         if (result.getGrantResults()[index] == 0) {
            emitter.onNext(permission);
         }
         index = next;
      }

      // Completing lets flatMap finish this inner stream once the result is split.
      emitter.onComplete();
   }
}
