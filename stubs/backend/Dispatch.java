// Part of the stand-in for the app's backend (see Backend.java): dispatch, a plain stand-in for the
// dispatch centre. An order advances through the app's OrderStatus values, in their order, on the
// server's own clock: pre-ordered until shortly before its time, waiting for approval when a cost
// center is charged, processing (a driver is sought), approaching, at the pickup, en route, finished.
package backend;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

final class Dispatch {
    static final String PRE_ORDERED = "VORGEMERKT";
    static final String WAITING_APPROVAL = "WARTET_AUF_FREIGABE";
    static final String PROCESSING = "IN_BEARBEITUNG";
    static final String APPROACHING = "IN_ANFAHRT";
    static final String AT_PICKUP = "BEI_ABFAHRTADRESSE";
    static final String EN_ROUTE = "UNTERWEGS";
    static final String FINISHED = "ERLEDIGT";
    static final String CANCELLED = "STORNO";

    /** How long each step lasts on the server's clock, in seconds. */
    static final long APPROVAL_S = 10;
    static final long PROCESSING_S = 10;
    static final long APPROACH_S = 60;
    static final long AT_PICKUP_S = 30;
    static final long RIDE_S = 120;
    /** A pre-order is dispatched this long before its time. */
    static final long PRE_ORDER_LEAD_MIN = 20;

    private Dispatch() {
    }

    static boolean isOpen(String status) {
        return !FINISHED.equals(status) && !CANCELLED.equals(status);
    }

    /** Ranks the statuses in their order, so "until en route" checks can compare. */
    static int rank(String status) {
        switch (status) {
            case PRE_ORDERED: return 0;
            case WAITING_APPROVAL: return 1;
            case PROCESSING: return 2;
            case APPROACHING: return 3;
            case AT_PICKUP: return 4;
            case EN_ROUTE: return 5;
            case FINISHED: return 6;
            default: return 7;
        }
    }

    /** When dispatch starts on an order (epoch millis): at once, or a while before its appointment. */
    static long start(Orders.Rec o) {
        if (o.appointment == null) return o.created;
        long at = o.appointment.minusMinutes(PRE_ORDER_LEAD_MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return Math.max(o.created, at);
    }

    /** The status of an order at a moment of the server's clock. */
    static String status(Orders.Rec o, long now) {
        if (o.cancelledAt != 0 && now >= o.cancelledAt) return CANCELLED;
        if (o.finishedAt != 0 && now >= o.finishedAt) return FINISHED;
        long t = now - start(o);
        if (t < 0) return PRE_ORDERED;
        if (o.needsApproval) {
            if (t < APPROVAL_S * 1000) return WAITING_APPROVAL;
            t -= APPROVAL_S * 1000;
        }
        if (t < PROCESSING_S * 1000) return PROCESSING;
        t -= PROCESSING_S * 1000;
        if (t < APPROACH_S * 1000) return APPROACHING;
        t -= APPROACH_S * 1000;
        if (t < AT_PICKUP_S * 1000) return AT_PICKUP;
        t -= AT_PICKUP_S * 1000;
        if (t < RIDE_S * 1000) return EN_ROUTE;
        return FINISHED;
    }

    /** When a step of an order begins (epoch millis). */
    static long stepStart(Orders.Rec o, String status) {
        long t = start(o) + (o.needsApproval ? APPROVAL_S * 1000 : 0);
        if (rank(status) <= rank(PROCESSING)) return t;
        t += PROCESSING_S * 1000;
        if (APPROACHING.equals(status)) return t;
        t += APPROACH_S * 1000;
        if (AT_PICKUP.equals(status)) return t;
        t += AT_PICKUP_S * 1000;
        if (EN_ROUTE.equals(status)) return t;
        return t + RIDE_S * 1000;
    }

    /** How far (0..1) an order is through the step it is in. */
    static double progress(Orders.Rec o, String status, long now) {
        long length;
        switch (status) {
            case APPROACHING: length = APPROACH_S; break;
            case AT_PICKUP: length = AT_PICKUP_S; break;
            case EN_ROUTE: length = RIDE_S; break;
            default: return 0;
        }
        double p = (now - stepStart(o, status)) / (length * 1000.0);
        return Math.max(0, Math.min(1, p));
    }

    /** Minutes until the taxi is at the pickup, as the server's clock sees it. */
    static int minutesToPickup(Orders.Rec o, long now) {
        long ms = stepStart(o, AT_PICKUP) - now;
        return (int) Math.max(0, Math.ceil(ms / 60000.0));
    }

    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    static long minutesBetween(long from, long to) {
        return Duration.ofMillis(Math.max(0, to - from)).toMinutes();
    }

    /** The text the app shows for a status. */
    static String text(String status) {
        switch (status) {
            case PRE_ORDERED: return "Pre-ordered";
            case WAITING_APPROVAL: return "Waiting for approval";
            case PROCESSING: return "Looking for a taxi";
            case APPROACHING: return "Your taxi is on its way";
            case AT_PICKUP: return "Your taxi is waiting";
            case EN_ROUTE: return "On the way";
            case FINISHED: return "Finished";
            default: return "Cancelled";
        }
    }
}
