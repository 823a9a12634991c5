/*
 * Passes one SharedOrderState from a setter to a single later reader. setState replaces any
 * pending state, and takeState returns it and clears it, so a second take returns null until
 * setState is called again.
 */
package eu.syrelio.features.maps.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStateHolder {
   private SharedOrderState pendingState;

   public final SharedOrderState takeState() {
      SharedOrderState state = this.pendingState;
      this.pendingState = null;
      return state;
   }

   public final void setState(List stack, DraftOrder draftOrder, boolean isConfirmation) {
      Intrinsics.checkNotNullParameter(stack, "stack");
      Intrinsics.checkNotNullParameter(draftOrder, "draftOrder");
      this.pendingState = new SharedOrderState(stack, draftOrder, isConfirmation);
   }
}
