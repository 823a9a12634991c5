/*
 * Activity result contract that launches PayingActivity with a PaymentInfo and returns that same
 * PaymentInfo as its result.
 */
package eu.syrelio.features.maps.order;

import app.payment.process.PaymentInfo;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eu.syrelio.features.payment.paying.PayingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PayingResultContract extends ActivityResultContract<PaymentInfo, PaymentInfo> {
   private PaymentInfo input;

   @Override
   public Intent createIntent(Context context, PaymentInfo input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      this.input = input;
      Intent intent = PayingActivity.createIntent(context, input);
      Intrinsics.checkNotNullExpressionValue(intent, "newIntent(...)");
      return intent;
   }

   @Override
   public PaymentInfo parseResult(int resultCode, Intent intent) {
      return this.input;
   }
}
