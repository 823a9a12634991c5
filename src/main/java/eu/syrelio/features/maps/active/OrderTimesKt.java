/*
 * Works out the time of day at which an order will be picked up. getPickupTime takes the clock
 * time of the order's arrival when one is set, dropping its date, and otherwise falls back to the
 * estimate.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import java.time.LocalDateTime;
import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderTimesKt {
   // Appointment time plus journey minutes and four more, but never earlier than one minute from now
   private static final LocalTime estimateArrivalTime(Order order) {
      LocalDateTime now = LocalDateTime.now();
      long offsetMinutes = (long)order.getJourneyTimeMinutes() + 4L;
      LocalDateTime appointment = order.getAppointmentTime();
      LocalDateTime estimate = now;
      if (appointment != null) {
         appointment = appointment.plusMinutes(offsetMinutes);
         if (appointment != null) {
            estimate = appointment;
         }
      }

      LocalDateTime result = estimate;
      // This also covers a missing appointment, where the estimate equals now. Example: an
      // appointment at 12:00 with 10 journey minutes gives 12:14; that is kept if now is 12:00,
      // but replaced by 12:21 if now is 12:20.
      if (estimate.compareTo(now) <= 0) {
         result = now.plusMinutes(1L);
      }

      LocalTime time = result.toLocalTime();
      Intrinsics.checkNotNullExpressionValue(time, "toLocalTime(...)");
      return time;
   }

   public static final LocalTime getPickupTime(Order order) {
      Intrinsics.checkNotNullParameter(order, "<this>");
      LocalDateTime arrival = order.getTimeOfArrival();
      LocalTime arrivalTime = null;
      if (arrival != null) {
         arrivalTime = arrival.toLocalTime();
      }

      LocalTime pickupTime = arrivalTime;
      if (arrivalTime == null) {
         pickupTime = estimateArrivalTime(order);
      }

      return pickupTime;
   }
}
