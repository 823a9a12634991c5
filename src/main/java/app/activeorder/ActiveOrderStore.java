/*
 * Keeps the tracked orders, each an AppointmentWindow, as a set of strings in AppPreferences, and
 * picks the one to treat as active. updateOrders merges a fresh server order list with the stored
 * windows. Matching ids are merged, new server ids are created and stored-only ids are dropped.
 * Only windows that pass isWithinWindow at the current ViennaClock time are written back,
 * replacing the whole stored set. getActiveOrderId reads that set back and returns the id of the
 * window closest to now, so all state lives in the preferences.
 */
package app.activeorder;

import app.base.ViennaClock;

import app.prefs.AppPreferences;

import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderStatus;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ActiveOrderStore {
    private final AppPreferences appPreferences;

    public ActiveOrderStore(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");

        this.appPreferences = appPreferences;
    }

    /**
     * Parses every stored string with AppointmentWindow.Companion.parse. saveTrackedOrders writes
     * AppointmentWindow.toString(), so those two formats must stay compatible or stored orders
     * will not load back. An empty preference set yields an empty list.
     */
    private final List loadStoredOrders() {
        Iterable i = this.appPreferences.getActiveOrders();
        AppointmentWindow.Companion parser = AppointmentWindow.Companion;

        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(i, 10));

        Iterator iterator = i.iterator();
        while (iterator.hasNext())
            destination.add(parser.parse((String) iterator.next()));

        return (List) destination;
    }

    /**
     * Builds a first window for an order that is not tracked yet. A cancelled order returns null
     * and is never tracked. A FINISHED order gets its server instant stamped with now converted to
     * UTC, while the other listed statuses leave it null, and any other status throws. A missing
     * appointment time falls back to now, so an order without one seen at 14:05 gets a window
     * anchored at 14:05.
     */
    private final AppointmentWindow createTrackedOrder(LocalDateTime now, Order serverOrder) {
        OrderStatus status = serverOrder.getOrderStatus();
        Instant serverInstant = null;
        switch (status) {
            case PRE_ORDERED:
            case WAITING_APPROVAL:
            case PROCESSING:
            case APPROACHING:
            case AT_PICKUP:
            case EN_ROUTE:
                break;
            case CANCELLED:
                return null;
            case FINISHED:
                serverInstant = ViennaClock.INSTANCE.toUtcInstant(now);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Order order = serverOrder;
        LocalDateTime appointmentTime = order.getAppointmentTime();

        if (appointmentTime == null)
            appointmentTime = now;


        return new AppointmentWindow(order.getId(), appointmentTime, serverInstant);
    }

    /**
     * Decides the fate of one id. With both sides present the two are merged, with only the server
     * order a window is created, and with only the stored window it is dropped because the server
     * no longer lists it. Both null throws. Whatever comes out must still pass
     * isWithinWindow(now), otherwise null is returned.
     */
    private final AppointmentWindow resolveTrackedOrder(LocalDateTime now, Order serverOrder, AppointmentWindow trackedOrder) {
        AppointmentWindow appointmentWindow;
        if (serverOrder != null && trackedOrder != null)
            appointmentWindow = mergeTrackedOrder(now, serverOrder, trackedOrder);
        else if (serverOrder != null)
            appointmentWindow = createTrackedOrder(now, serverOrder);
        else {
            if (trackedOrder == null)
                throw new IllegalStateException("Both the incoming- and the tracked order are null".toString());

            appointmentWindow = null;
        }

        return appointmentWindow != null && appointmentWindow.isWithinWindow(now) ? appointmentWindow : null;
    }

    /**
     * The server id must equal the stored id, else IllegalStateException. The server appointment
     * time wins and the stored one is the fallback. A stored server instant is kept once set.
     * While it is null, it is stamped with now only when the status is no longer open, so the
     * first run that sees the order closed fixes that instant for later runs. Status never drops
     * an order here; only isWithinWindow does.
     */
    private final AppointmentWindow mergeTrackedOrder(LocalDateTime now, Order serverOrder, AppointmentWindow trackedOrder) {
        boolean b = Intrinsics.areEqual(serverOrder.getId(), trackedOrder.getAppointmentId());

        if (!b)
            throw new IllegalStateException("Check failed.".toString());

        Order order = serverOrder;

        LocalDateTime appointmentTime = order.getAppointmentTime();
        if (appointmentTime == null)
            appointmentTime = trackedOrder.getAppointmentServerDateTime();

        Instant serverInstant = trackedOrder.getServerInstant();
        if (serverInstant == null)
            serverInstant = order.getOrderStatus().isOpen() ? null : ViennaClock.INSTANCE.toUtcInstant(now);

        return new AppointmentWindow(order.getId(), appointmentTime, serverInstant);
    }

    /**
     * Replaces the whole stored set with the string form of each window, in list order. The old
     * set is read only for its size, as a capacity hint. Windows with identical strings collapse
     * into one entry.
     */
    private final void saveTrackedOrders(List trackedOrders) {
        Set originalSet = this.appPreferences.getActiveOrders();
        AppPreferences appoint = this.appPreferences;
        Iterable i = trackedOrders;

        Collection destination = new LinkedHashSet(originalSet.size());
        Iterator iterator = i.iterator();

        while (iterator.hasNext()) {
            String order2 = ((AppointmentWindow) iterator.next()).toString();
            destination.add(order2);
        }

        appoint.setActiveOrders((Set) destination);
    }

    // из заказов внутри окна выбирается ближайший по времени к текущему моменту
    public final String getActiveOrderId() {
        // Taken once, so every window is judged against the same instant.
        LocalDateTime now = ViennaClock.INSTANCE.now();

        Iterable iterable = loadStoredOrders();

        Collection withinWindow = new ArrayList();
        Iterator storedIterator = iterable.iterator();
        while (storedIterator.hasNext()) {
            Object element = storedIterator.next();
            if (((AppointmentWindow) element).isWithinWindow(now)) {
                withinWindow.add(element);
            }
        }

        Iterator iterator = withinWindow.iterator();
        Object closestOrder;
        // No window inside its range gives a null id. Only a strictly smaller distance replaces
        // the current pick, so ties keep the window met first. For example, appointments at 10:00
        // and 10:20 with now at 10:12 give 12 and 8 minutes, so 10:20 wins; at 10:10 both give 10
        // minutes and 10:00 stays.
        if (!iterator.hasNext()) {
            closestOrder = null;
        } else {
            closestOrder = iterator.next();
            if (iterator.hasNext()) {
                Duration smallestDuration = Duration.between(((AppointmentWindow) closestOrder).getAppointmentServerDateTime(), now).abs();
                do {
                    Object candidate = iterator.next();
                    Duration duration = Duration.between(((AppointmentWindow) candidate).getAppointmentServerDateTime(), now).abs();
                    if (smallestDuration.compareTo(duration) > 0) {
                        closestOrder = candidate;
                        smallestDuration = duration;
                    }
                } while (iterator.hasNext());
            }
        }
        AppointmentWindow targetWindow = (AppointmentWindow) closestOrder;
        return targetWindow != null ? targetWindow.getAppointmentId() : null;
    }

    public final void updateOrders(List serverOrders) {
        Intrinsics.checkNotNullParameter(serverOrders, "orders");

        // A single now serves every resolve step, so the stamps set at creation or merge and the
        // window checks agree.
        LocalDateTime now = ViennaClock.INSTANCE.now();

        Iterable iterable = serverOrders;
        // Indexes server orders by id; a later order with a duplicate id replaces the earlier one.
        // The capacity expression only sizes the map.
        Map activeOrders = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
        for (Object element : iterable) {
            activeOrders.put(((Order) element).getId(), element);
        }

        Iterable storedOrders = loadStoredOrders();
        // Indexes stored windows by appointment id the same way, so a duplicate stored id keeps
        // the last one parsed.
        Map trackedOrders = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(storedOrders, 10)), 16));
        for (Object element : storedOrders) {
            trackedOrders.put(((AppointmentWindow) element).getAppointmentId(), element);
        }

        // объединение идентификаторов пришедших и сохранённых заказов
        Iterable orderIds = CollectionsKt.toList(SetsKt.plus(activeOrders.keySet(), (Iterable) trackedOrders.keySet()));

        List matchedTrackedOrders = new ArrayList();
        for (Object id : orderIds) {
            String key = (String) id;
            AppointmentWindow resolvedOrder = resolveTrackedOrder(now, (Order) activeOrders.get(key), (AppointmentWindow) trackedOrders.get(key));
            if (resolvedOrder != null) {
                matchedTrackedOrders.add(resolvedOrder);
            }
        }

        // Any stored window that is missing from this list, whether dropped by resolve or outside
        // its window, disappears with this overwrite.
        saveTrackedOrders(matchedTrackedOrders);
    }
}
