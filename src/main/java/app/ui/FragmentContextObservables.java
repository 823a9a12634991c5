/*
 * Singleton entry point that turns a Fragment into an Observable of LocationStatus backed by
 * ContextObservableSource. The Fragment serves as both the lifecycle owner and the Context source.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentContextObservables {
    public static final FragmentContextObservables instance = new FragmentContextObservables();

    private FragmentContextObservables() {
    }

    private Observable createContextObservable(LifecycleOwner lifecycleOwner, final Supplier contextProvider) {
        // subscribeOn(mainThread) makes subscribe, and so the first resolve and addObserver, run
        // on the main thread no matter which thread subscribes.
        Observable observable = Observable.create(new ContextObservableSource(lifecycleOwner, contextProvider)).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "subscribeOn(...)");
        return observable;
    }

    /**
     * フラグメントのコンテキストを監視するObservableを生成する関数
     */
    public final Observable observeFragmentContext(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireContext is wrapped in a Supplier, so it runs only at subscription time.
        // Subscribing while the Fragment is not attached throws IllegalStateException.
        return createContextObservable(fragment, () -> fragment.requireContext());
    }
}
