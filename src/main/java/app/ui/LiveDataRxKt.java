/*
 * Bridges LiveData into RxJava. Each Rx subscriber gets its own LiveData observer, which is
 * registered with observeForever and removed when the subscription is disposed. Both registration
 * and removal are posted to the Android main thread, so subscribing and disposing may happen on
 * any thread. Null values are dropped rather than passed to onNext.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

public abstract class LiveDataRxKt {

    public static final LiveDataObservable asObservable(MutableLiveData $this$asObservable) {
        Intrinsics.checkNotNullParameter($this$asObservable, "<this>");
        return new LiveDataObservable($this$asObservable);
    }

    private static void bindObserver(LiveData $this$bindObserver, Observer rxObserver) {
        // 同じ Observer インスタンスを登録と解除の両方で使う
        androidx.lifecycle.Observer liveDataObserver = value -> notifyNonNull(rxObserver, value);
        // The same liveDataObserver instance is captured for removal, and disposing only schedules
        // that removal rather than performing it at once.
        Disposable disposable = Disposables.fromAction(() -> removeObserverOnMainThread($this$bindObserver, liveDataObserver));
        Intrinsics.checkNotNullExpressionValue(disposable, "fromAction(...)");
        // onSubscribe runs before registration, so the subscriber already holds the Disposable and
        // can cancel before any value arrives.
        rxObserver.onSubscribe(disposable);
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // If the subscriber disposed before this task ran, the observer is never registered.
            // Otherwise the removal task posted by dispose is queued behind this one on the same
            // main thread, so removal never precedes registration.
            if (!disposable.isDisposed()) {
                observeOnMainThread($this$bindObserver, liveDataObserver);
            }
        });
    }

    public static final void subscribeLiveData(LiveData $this$subscribeLiveData, Observer observer) {
        bindObserver($this$subscribeLiveData, observer);
    }

    private static final void notifyNonNull(Observer $rxObserver, Object it) {
        Intrinsics.checkNotNullParameter($rxObserver, "$rxObserver");
        // RxJava forbids null in onNext, and observeForever hands over the current value, possibly
        // null, right away, so null values are skipped here.
        if (it != null) {
            $rxObserver.onNext(it);
        }
    }

    private static final void removeObserverOnMainThread(LiveData $liveData, androidx.lifecycle.Observer $liveDataObserver) {
        Intrinsics.checkNotNullParameter($liveData, "$liveData");
        Intrinsics.checkNotNullParameter($liveDataObserver, "$liveDataObserver");
        AndroidSchedulers.mainThread().scheduleDirect(() -> removeObserver($liveData, $liveDataObserver));
    }

    private static final void removeObserver(LiveData $liveData, androidx.lifecycle.Observer $liveDataObserver) {
        Intrinsics.checkNotNullParameter($liveData, "$liveData");
        Intrinsics.checkNotNullParameter($liveDataObserver, "$liveDataObserver");
        $liveData.removeObserver($liveDataObserver);
    }

    private static final void observeOnMainThread(LiveData $liveData, androidx.lifecycle.Observer $liveDataObserver) {
        Intrinsics.checkNotNullParameter($liveData, "$liveData");
        Intrinsics.checkNotNullParameter($liveDataObserver, "$liveDataObserver");
        // observeForever is not tied to any lifecycle, so the observer stays registered until the
        // Disposable is disposed.
        $liveData.observeForever($liveDataObserver);
    }
}
