/*
 * Shows a blocking progress dialog for as long as a Completable runs. On subscribe, a
 * non-cancelable, indeterminate ProgressDialog is shown with the message as its title and stored
 * in an ObjectRef. doFinally dismisses it whether the Completable completes, fails or is disposed.
 * The ObjectRef is the only state shared between these two callbacks.
 */
package eu.syrelio.features.maps.active;

import android.app.ProgressDialog;
import android.content.Context;

import kotlin.Unit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public abstract class ProgressCompletableKt {
   public static final Completable showProgressUntilDone(Completable completable, Context context, CharSequence message) {
      return withProgressDialog(completable, context, message);
   }

   private static final Completable withProgressDialog(Completable completable, Context context, CharSequence message) {
      ObjectRef dialogRef = new ObjectRef();
      final class ShowProgress extends Lambda implements Function1 {
         ShowProgress() {
            super(1);
         }

         public final void invoke(Disposable disposable) {
            dialogRef.element = ProgressDialog.show(context, message, null, true, false);
         }

         @Override
         public Object invoke(Object o) {
            invoke((Disposable) o);
            return Unit.INSTANCE;
         }
      }

      ShowProgress showProgress = new ShowProgress();
      // observeOn moves only the terminal events to the main thread. doOnSubscribe runs on the
      // subscribing thread, so the dialog is created there, and callers should subscribe on the
      // main thread.
      return completable.observeOn(AndroidSchedulers.mainThread())
         .doOnSubscribe(new Consumer() {
            @Override
            public final void accept(Object disposable) {
               callOnNext(showProgress, disposable);
            }
         })
         .doFinally(new Action() {
            @Override
            public final void run() {
               dismissDialog(dialogRef);
            }
         });
   }

   private static final void callOnNext(Function1 function, Object value) {
      function.invoke(value);
   }

   /**
    * The reference is still null if the dialog was never shown, for example when
    * ProgressDialog.show threw, and then dismissal is skipped.
    */
   private static final void dismissDialog(ObjectRef dialogRef) {
      ProgressDialog dialog = (ProgressDialog)dialogRef.element;
      if (dialog != null) {
         dialog.dismiss();
      }
   }
}
