/*
 * Holds two streams for map centering. The first is an enabled flag that starts as false and
 * replays its latest value to new subscribers. The second is a stream of one-shot centering
 * requests that reach only the subscribers present at the time. Callers push requests with
 * requestCentering, or through the mask-based defaults helper, and toggle the flag with
 * setEnabled. Observers read getRequestStream and getEnabled.
 */
package eu.syrelio.features.maps;

import androidx.lifecycle.ViewModel;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import com.jakewharton.rxrelay2.PublishRelay;

public final class MapCenteringViewModel extends ViewModel {

    /**
     * The same relay object is kept twice: here for writing, and in the enabled field as a
     * read-only Observable.
     */
    private final BehaviorRelay<Boolean> enabledSubject;
    private final Observable<Boolean> enabled;
    private final PublishRelay requests;
    private final Observable<MapCenteringRequest> requestStream;

    /**
     * Value object for one centering request. Equality and hash both cover the two flags.
     */
    public static final class MapCenteringRequest {
        private final boolean force;
        private final boolean shouldRequestPermission;

        public MapCenteringRequest(boolean force, boolean shouldRequestPermission) {
            this.force = force;
            this.shouldRequestPermission = shouldRequestPermission;
        }

        public final boolean getForce() {
            return this.force;
        }

        public final boolean getShouldRequestPermission() {
            return this.shouldRequestPermission;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MapCenteringRequest)) {
                return false;
            }
            MapCenteringRequest mapCenteringRequest = (MapCenteringRequest) obj;
            if (this.force != mapCenteringRequest.force) {
                return false;
            }
            return this.shouldRequestPermission == mapCenteringRequest.shouldRequestPermission;
        }

        public int hashCode() {
            // Example: force true and permission false give 1231 * 31 + 1237 = 39398.
            return (Boolean.hashCode(this.force) * 31) + Boolean.hashCode(this.shouldRequestPermission);
        }

        public String toString() {
            return "MapCenteringRequest(force=" + this.force + ", shouldRequestPermission=" + this.shouldRequestPermission + ")";
        }
    }

    public MapCenteringViewModel() {
        // Because the relay is created with FALSE, a new subscriber to getEnabled receives false
        // right away until setEnabled is called.
        BehaviorRelay<Boolean> relay = BehaviorRelay.createDefault(Boolean.FALSE);
        this.enabledSubject = relay;
        this.enabled = relay;
        // A PublishRelay keeps no value, so a request accepted while nobody is subscribed is
        // dropped.
        PublishRelay requestRelay = PublishRelay.create();
        this.requests = requestRelay;
        this.requestStream = requestRelay;
    }

    // Applies the default arguments selected by the bits of mask.
    public static void requestCenteringWithDefaults(MapCenteringViewModel mapCenteringViewModel, boolean force, boolean shouldRequestPermission, int mask, Object marker) {
        // Bit 1 resets force to false, bit 2 sets shouldRequestPermission to true, and marker is
        // ignored. Example: mask 3 always sends (false, true), whatever was passed.
        if ((mask & 1) != 0) {
            force = false;
        }
        if ((mask & 2) != 0) {
            shouldRequestPermission = true;
        }
        mapCenteringViewModel.requestCentering(force, shouldRequestPermission);
    }

    public final void requestCentering(boolean force, boolean shouldRequestPermission) {
        this.requests.accept(new MapCenteringRequest(force, shouldRequestPermission));
    }

    public final Observable<MapCenteringRequest> getRequestStream() {
        return this.requestStream;
    }

    public final Observable<Boolean> getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabledSubject.accept(Boolean.valueOf(enabled));
    }
}
