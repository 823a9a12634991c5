/*
 * Wraps an order resource together with the monotonic time at which it was wrapped, so callers can
 * ask how old the snapshot is. Ages come from SystemClock.elapsedRealtimeNanos, which keeps
 * counting through deep sleep and ignores wall-clock changes.
 */
package eu.syrelio.features.maps.active;

import java.time.Duration;

import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentOrderState {
   private final Resource<Order> order;
   private final long createdAt;

   public CurrentOrderState(Resource<Order> order) {
      Intrinsics.checkNotNullParameter(order, "order");
      this.order = order;
      // Taken at construction (elapsed-realtime nanoseconds). Age checks measure from here, not
      // from any time inside the order.
      this.createdAt = SystemClock.elapsedRealtimeNanos();
   }

   public final Duration getElapsed() {
      long now = SystemClock.elapsedRealtimeNanos();
      return Duration.ofNanos(now - this.createdAt);
   }

   public final Resource<Order> getOrder() {
      return this.order;
   }

   /**
    * Returns true while the deadline still lies ahead, that is, while fewer than the given seconds
    * have passed since construction. Built at 1.0e9 ns with seconds 5, the deadline is 6.0e9, so
    * this returns true at 4.0e9 and false from 6.0e9 on.
    */
   public final boolean exceedsSeconds(int seconds) {
      Duration duration = Duration.ofSeconds(seconds);
      Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(...)");
      long deadline = this.createdAt + duration.toNanos();
      return Long.compare(deadline, SystemClock.elapsedRealtimeNanos()) > 0;
   }

   /**
    * Only the order takes part in equality and the hash, so two states wrapping equal orders match
    * even if they were created at different times.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CurrentOrderState)) {
         return false;
      } else {
         CurrentOrderState state = (CurrentOrderState)other;
         return !Intrinsics.areEqual(this.order, state.order) ? false : true;
      }
   }

   public int hashCode() {
      return this.order.hashCode();
   }

   public String toString() {
      return "OrderState(order=" + this.order + ")";
   }
}
