/*
 * Tracks which started fragments implement ResultObservableProvider and publishes that set through
 * a BehaviorSubject. As fragment lifecycle callbacks, it only sees fragments of a FragmentManager
 * it is registered with. onFragmentStarted adds the fragment and onFragmentStopped removes it, and
 * each call emits a new set. Subscribers to getObservable get the current set at once, then every
 * change after it.
 */
package eu.syrelio.features.maps.order;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSelectionTracker extends FragmentManager.FragmentLifecycleCallbacks {

    private final BehaviorSubject subject;

    public OrderSelectionTracker() {
        // Seeding with an empty set keeps getValue non-null, which the checkNotNull calls in both
        // callbacks rely on.
        BehaviorSubject created = BehaviorSubject.createDefault(SetsKt.emptySet());
        Intrinsics.checkNotNullExpressionValue(created, "createDefault(...)");
        this.subject = (BehaviorSubject) created;
    }

    public final Observable getObservable() {
        return subject;
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        if ((f instanceof ResultObservableProvider) != false) {
            BehaviorSubject subject = this.subject;
            Object o = subject.getValue();
            Intrinsics.checkNotNull(o);
            // plus returns a new set, so sets already emitted are not changed. Starting a fragment
            // already in the set emits an equal set again.
            subject.onNext(SetsKt.plus((Set)o, f));
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(f, "f");
        if (f instanceof ResultObservableProvider == true) {
            BehaviorSubject subject = this.subject;
            Object o = subject.getValue();
            Intrinsics.checkNotNull(o);
            // Removing a fragment that is not in the set still emits, with the same contents.
            subject.onNext(SetsKt.minus((Set)o, f));
        }
    }
}
