/*
 * Holds the map screen's state. The currently shown MapEvent sits in a relay that replays the
 * latest request, and the shared active-orders stream comes from ActiveOrdersRepository.
 * showScreen pushes a new screen, getCurrentScreen reads the current one synchronously, and
 * resetOrder and selectOrder forward to the repository.
 */
package eu.syrelio.features.maps;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.activeorder.ActiveOrdersRepository;
import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

public final class MapViewModel extends ViewModel {

    private final ActiveOrdersRepository repository;
    private final Observable<ScreenRequest> screenStream;
    private final BehaviorRelay<ScreenRequest> screenSubject;
    private final Observable<Resource<List<Order>>> ordersStream;

    /**
     * Wraps a MapEvent for emission on the screen stream. Equality compares only the wrapped
     * screen, null-safely.
     */
    public static final class ScreenRequest {
        private final MapEvent screen;

        public ScreenRequest(MapEvent screen) {
            this.screen = screen;
        }

        public final MapEvent getScreen() {
            return this.screen;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScreenRequest)) {
                return false;
            }
            ScreenRequest screenRequest = (ScreenRequest) obj;
            return Intrinsics.areEqual(this.screen, screenRequest.screen);
        }

        public int hashCode() {
            return this.screen.hashCode();
        }

        public String toString() {
            return "ScreenRequest(screen=" + this.screen + ")";
        }
    }

    public MapViewModel(ActiveOrdersRepository activeOrderRepository) {
        this.repository = activeOrderRepository;
        // The relay starts with a Products screen built with a null argument, so getCurrentScreen
        // has a value from construction on.
        BehaviorRelay<ScreenRequest> relay = BehaviorRelay.createDefault(new ScreenRequest(new MapEvent.Products(null)));
        this.screenSubject = relay;
        this.screenStream = relay;
        // The orders Observable is fetched once, at construction, and every getOrders call returns
        // that same instance.
        Observable<Resource<List<Order>>> data = activeOrderRepository.getSharedActiveOrders();
        this.ordersStream = data;
    }

    public final Observable<Resource<List<Order>>> getOrders() {
        return this.ordersStream;
    }

    public final MapEvent getCurrentScreen() {
        // getValue returns the relay's latest ScreenRequest. Since the relay was created with a
        // default, a value is present from the start.
        ScreenRequest request = this.screenSubject.getValue();
        if (request != null) {
            return request.getScreen();
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public final Observable<ScreenRequest> getScreenStream() {
        return this.screenStream;
    }

    public final void resetOrder() {
        this.repository.refresh();
    }

    public final void selectOrder(String orderId) {
        // This class keeps no record of a selected order; the id is only handed to the
        // repository's removeOrder.
        this.repository.removeOrder(orderId);
    }

    public final void showScreen(MapEvent screen) {
        this.screenSubject.accept(new ScreenRequest(screen));
    }
}
