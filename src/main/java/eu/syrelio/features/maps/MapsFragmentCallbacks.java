/*
 * Tracks the map fragments of a MapsActivity and publishes two Boolean flags through relays, both
 * of which start as true. The constructor registers a FragmentTracker for MapStateSource
 * fragments. For each fragment list the tracker emits, it merges every fragment's observeState
 * into primarySubject and every observeVisibility into secondarySubject; each flag is true only
 * while all fragments report true. In addition, onFragmentStarted subscribes primarySubject
 * straight to the started fragment's state, and onFragmentStopped drops that subscription and
 * resets primary to true.
 */
package eu.syrelio.features.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;

import app.core.MapperFunction;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.maps.MapStateSource;

public final class MapsFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Property metadata for the disposable delegate. delegates[0] is passed to the delegate's
     * getValue and replaceDisposable.
     */
    static final KProperty[] delegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(MapsFragmentCallbacks.class, "disposable", "getDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    private final DisposableProperty disposableDelegate;
    /**
     * The MapStateSource started most recently. It is cleared only when that same fragment stops.
     */
    private MapStateSource fragment;
    private BehaviorRelay<Boolean> primarySubject;
    private BehaviorRelay<Boolean> secondarySubject;

    public MapsFragmentCallbacks(MapsActivity activity) {
        BehaviorRelay<Boolean> primary = BehaviorRelay.createDefault(Boolean.TRUE);
        this.primarySubject = primary;
        BehaviorRelay<Boolean> secondary = BehaviorRelay.createDefault(Boolean.TRUE);
        this.secondarySubject = secondary;
        FragmentTracker fragmentTracker = new FragmentTracker(MapStateSource.class);
        // The callbacks are registered recursively (true), so fragments in child fragment managers
        // are tracked as well.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentTracker, true);
        // When the tracker emits a new list, switchMap drops the merged stream of the previous
        // list, so only the current fragments count. Example: states [true, false] emit false, and
        // once the second turns true the result is true.
        Observable readyFlags = fragmentTracker.getFragments().map(new MapperFunction(new ReadyFragmentsMapper())).switchMap(new MapperFunction(new ReadyFlagsCombiner()));
        // distinctUntilChanged keeps repeated equal results from being pushed into the relay
        // again.
        Observable<Boolean> readyState = readyFlags.distinctUntilChanged();
        final class PrimaryForwarder extends Lambda implements Function1 {
            PrimaryForwarder() {
                super(1);
            }

            public final void forward(Boolean value) {
                MapsFragmentCallbacks.this.getPrimarySubject().accept(value);
            }

            @Override
            public Object invoke(Object obj) {
                forward((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 primaryForwarder = new PrimaryForwarder();
        readyState.subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                MapsFragmentCallbacks.forwardPrimary(primaryForwarder, obj);
            }
        });
        // This is the same pipeline as the ready flags, but it is built on observeVisibility and
        // feeds secondarySubject.
        Observable activeFlags = fragmentTracker.getFragments().map(new MapperFunction(new ActiveFragmentsMapper())).switchMap(new MapperFunction(new ActiveFlagsCombiner()));
        Observable<Boolean> activeState = activeFlags.distinctUntilChanged();
        final class SecondaryForwarder extends Lambda implements Function1 {
            SecondaryForwarder() {
                super(1);
            }

            public final void forward(Boolean value) {
                MapsFragmentCallbacks.this.getSecondarySubject().accept(value);
            }

            @Override
            public Object invoke(Object obj) {
                forward((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 secondaryForwarder = new SecondaryForwarder();
        activeState.subscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                MapsFragmentCallbacks.forwardSecondary(secondaryForwarder, obj);
            }
        });
        // The delegate is created last. The constructor's subscriptions write only to the relays,
        // while the delegate holds the per-fragment subscription made in onFragmentStarted.
        this.disposableDelegate = DisposableKt2.createDisposable();
    }

    /**
     * The three static helpers just invoke the given Kotlin function with the emitted value, so
     * the anonymous Consumers can call the captured forwarders.
     */
    private static final void forwardFragment(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void forwardPrimary(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void forwardSecondary(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private final Disposable getDisposable() {
        return this.disposableDelegate.getValue(this, delegates[0]);
    }

    private final void setDisposable(Disposable disposable) {
        // Stores the per-fragment subscription through the delegate's replaceDisposable, using the
        // same property metadata as the getter.
        this.disposableDelegate.replaceDisposable(this, delegates[0], disposable);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        // Only MapStateSource fragments are handled. Each start makes that fragment current and
        // feeds its observeState directly into primarySubject, alongside the merged readiness
        // pipeline that writes to the same relay.
        if (f instanceof MapStateSource) {
            MapStateSource mapStateSource = (MapStateSource) f;
            this.fragment = mapStateSource;
            Observable<Boolean> observeState = mapStateSource.observeState();
            final class FragmentForwarder extends Lambda implements Function1 {
                FragmentForwarder() {
                    super(1);
                }

                public final void forward(Boolean value) {
                    MapsFragmentCallbacks.this.getPrimarySubject().accept(value);
                }

                @Override
                public Object invoke(Object obj) {
                    forward((Boolean) obj);
                    return Unit.INSTANCE;
                }
            }
            final Function1 fragmentForwarder = new FragmentForwarder();
            Disposable disposable = observeState.subscribe(new Consumer() {
                @Override
                public void accept(Object obj) {
                    MapsFragmentCallbacks.forwardFragment(fragmentForwarder, obj);
                }
            });
            setDisposable(disposable);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        // The method acts only when the stopping fragment is the one started last, so stopping an
        // older fragment leaves the current subscription alone.
        if (Intrinsics.areEqual(f, this.fragment)) {
            this.fragment = null;
            getDisposable().dispose();
            // Primary is reset to true so a false value from the stopped fragment does not linger.
            this.primarySubject.accept(Boolean.TRUE);
        }
    }

    /**
     * Both getters return the relays themselves, so callers can push values into them as well as
     * observe them.
     */
    public final BehaviorRelay<Boolean> getPrimarySubject() {
        return this.primarySubject;
    }

    public final BehaviorRelay<Boolean> getSecondarySubject() {
        return this.secondarySubject;
    }
}
