/*
 * Immutable value that holds the order flow's step list, the DraftOrder and a confirmation flag;
 * OrderStateHolder stores it and hands it out. The list reference is kept as given, not copied.
 */
package eu.syrelio.features.maps.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SharedOrderState {
   private final List steps;
   private final DraftOrder draft;
   private final boolean confirmation;

   public SharedOrderState(List steps, DraftOrder draft, boolean confirmation) {
      Intrinsics.checkNotNullParameter(steps, "steps");
      Intrinsics.checkNotNullParameter(draft, "draft");
      this.steps = steps;
      this.draft = draft;
      this.confirmation = confirmation;
   }

   public final List getSteps() {
      return this.steps;
   }

   public final DraftOrder getDraft() {
      return this.draft;
   }

   public final boolean isConfirmation() {
      return this.confirmation;
   }

   /**
    * Equal only when the steps, the drafts and the confirmation flags all match.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SharedOrderState)) {
         return false;
      } else {
         SharedOrderState that = (SharedOrderState)other;
         if (!Intrinsics.areEqual(this.steps, that.steps)) {
            return false;
         } else if (!Intrinsics.areEqual(this.draft, that.draft)) {
            return false;
         } else {
            return this.confirmation == that.confirmation;
         }
      }
   }

   /**
    * Combines the fields in declaration order with multiplier 31. For example, a steps hash of 1,
    * a draft hash of 2 and confirmation true (Boolean.hashCode gives 1231) yield (1*31+2)*31+1231
    * = 2254.
    */
   public int hashCode() {
      return (this.steps.hashCode() * 31 + this.draft.hashCode()) * 31 + Boolean.hashCode(this.confirmation);
   }

   public String toString() {
      return "SharedOrderState(steps=" + this.steps + ", draft=" + this.draft + ", isConfirmation=" + this.confirmation + ")";
   }
}
