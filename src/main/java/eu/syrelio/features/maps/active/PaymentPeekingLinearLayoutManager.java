/*
 * Peeking linear layout manager for the payment list. Only rows whose view type is the payment
 * header or option row layout count as peek views. Epoxy uses a model's layout id as its view type
 * by default, so OptionRowModel rows match through LayoutIds.optionRow.
 */
package eu.syrelio.features.maps.active;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.common.PeekingLinearLayoutManager;

import app.core.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPeekingLinearLayoutManager extends PeekingLinearLayoutManager {
   public PaymentPeekingLinearLayoutManager(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   protected boolean acceptPeekView(View child, RecyclerView.LayoutParams layoutParams) {
      Intrinsics.checkNotNullParameter(child, "child");
      Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
      int viewType = this.getItemViewType(child);
      boolean accepted;
      if (viewType != LayoutIds.paymentHeader && viewType != LayoutIds.optionRow) {
         accepted = false;
      } else {
         accepted = true;
      }

      return accepted;
   }
}
