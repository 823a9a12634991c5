/*
 * Exposes a MutableLiveData as an RxRelay. Values accepted through the relay are posted into the
 * LiveData, and Rx subscribers receive the LiveData's non-null values through LiveDataRxKt.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObservable<T> extends Relay<T> {
    private final MutableLiveData<T> liveData;

    public LiveDataObservable(MutableLiveData<T> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "mutableLiveData");
        this.liveData = mutableLiveData;
    }

    public final T getValue() {
        return this.liveData.getValue();
    }

    /**
     * setValue writes synchronously and must run on the main thread, unlike accept below.
     */
    public final void setValue(T t) {
        this.liveData.setValue(t);
    }

    @Override
    public void accept(T value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // postValue lets accept be called from any thread. The value is applied later on the main
        // thread, and if several values are posted before then, only the last one is delivered.
        this.liveData.postValue(value);
    }

    @Override
    public boolean hasObservers() {
        // This counts every LiveData observer, including ones registered by other code, not only
        // Rx subscribers.
        return this.liveData.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        LiveDataRxKt.subscribeLiveData(this.liveData, observer);
    }
}
