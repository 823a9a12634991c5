package eu.syrelio.features.maps;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import orders.ActiveOrderRepository;

/**
 * Holds the current map screen and exposes the active-order stream from the repository.
 */
public final class MapViewModel extends ViewModel {

    private final ActiveOrderRepository repository;
    private final Observable<ScreenRequest> screenStream;
    private final BehaviorRelay<ScreenRequest> screenSubject;
    private final Observable ordersStream;

    public static final class ScreenRequest {
        private final MapEvent screen;

        public ScreenRequest(MapEvent screen) {
            this.screen = screen;
        }

        public final MapEvent getScreen() {
            return this.screen;
        }

        /**
         * Two requests are equal when their screens are equal.
         */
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
            // A null screen would throw here.
            return this.screen.hashCode();
        }

        public String toString() {
            return "ScreenRequest(screen=" + this.screen + ")";
        }
    }

    public MapViewModel(ActiveOrderRepository activeOrderRepository) {
        this.repository = activeOrderRepository;
        // The relay starts with a Products screen, so a new subscriber receives a screen at once,
        // and the latest one thereafter.
        BehaviorRelay<ScreenRequest> relay = BehaviorRelay.createDefault(new ScreenRequest(new MapEvent.Products(null, null, false, 0L, 14, null)));
        this.screenSubject = relay;
        this.screenStream = relay;
        Observable data = activeOrderRepository.getData();
        this.ordersStream = data;
    }

    public final Observable getOrders() {
        return this.ordersStream;
    }

    public final MapEvent getCurrentScreen() {
        ScreenRequest request = this.screenSubject.getValue();
        if (request != null) {
            return request.getScreen();
        }
        // Thrown only when the lookup yields null; the default value above normally prevents that.
        throw new IllegalStateException("Required value was null.".toString());
    }

    public final Observable<ScreenRequest> getScreenStream() {
        return this.screenStream;
    }

    public final void resetOrder() {
        this.repository.refresh();
    }

    public final void selectOrder(String orderId) {
        this.repository.removeOrdersWithStatus(orderId);
    }

    /**
     * Equal requests are still passed on; nothing here filters repeats.
     */
    public final void showScreen(MapEvent screen) {
        this.screenSubject.accept(new ScreenRequest(screen));
    }
}
