/*
 * Derives one map visibility state from the map fragments currently started and publishes it.
 * Fragment lifecycle callbacks add a MapBaseFragment on start and remove it on stop. Every start
 * or stop of any fragment calls updateState, which takes the sheet state of the last tracked
 * fragment, or HIDDEN when none is left. A new value is pushed to the relay only when it differs
 * from currentState, and the relay replays the latest state to each new subscriber.
 */
package app.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.features.maps.MapBaseFragment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapVisibilityTracker extends FragmentManager.FragmentLifecycleCallbacks {
    private MapVisibility currentState;
    /**
     * Insertion order decides which fragment wins; re-adding a fragment already present does not
     * move it to the end.
     */
    private final Set<MapBaseFragment> fragments = new LinkedHashSet<>();
    private final Observable<MapVisibility> stateObservable;
    private final BehaviorRelay<MapVisibility> stateSubject;

    public MapVisibilityTracker() {
        MapVisibility mapVisibility = MapVisibility.HIDDEN;
        this.currentState = mapVisibility;
        BehaviorRelay<MapVisibility> createDefault = BehaviorRelay.createDefault(mapVisibility);
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault(...)");
        this.stateSubject = createDefault;
        this.stateObservable = createDefault;
    }

    private final void updateState() {
        List<MapVisibility> mapStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.fragments, 10));
        Iterator<MapBaseFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            mapStates.add(it.next().getSheetState());
        }
        // Example: tracked fragments reporting HIDDEN then VISIBLE_BLOCKING give VISIBLE_BLOCKING;
        // a null from the last one leaves the state as it was.
        MapVisibility resultState = mapStates.isEmpty() ? MapVisibility.HIDDEN : (MapVisibility) CollectionsKt.lastOrNull(mapStates);
        if (resultState == null || resultState == this.currentState) {
            return;
        }
        this.stateSubject.accept(resultState);
        this.currentState = resultState;
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStarted(fm, f);
        if (f instanceof MapBaseFragment) {
            this.fragments.add((MapBaseFragment) f);
        }
        // Starts of non-map fragments also reach this call and re-read the tracked fragments'
        // sheet states.
        updateState();
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        super.onFragmentStopped(fm, f);
        if (f instanceof MapBaseFragment) {
            this.fragments.remove(f);
        }
        updateState();
    }

    public final Observable<MapVisibility> getStateObservable() {
        return this.stateObservable;
    }
}
