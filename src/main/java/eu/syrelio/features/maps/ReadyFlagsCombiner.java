/*
 * Merges a list of Boolean streams into one stream that emits true only while the latest value of
 * every stream is true, using AllReadyTrueCombiner to decide each result.
 */
package eu.syrelio.features.maps;

import app.core.MapperFunction;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadyFlagsCombiner extends Lambda implements Function1 {
    public ReadyFlagsCombiner() {
        super(1);
    }

    /**
     * combineLatest waits until each source has emitted at least once, then re-runs
     * AllReadyTrueCombiner on every new value. With an empty list, RxJava's combineLatest
     * completes without emitting.
     */
    public final ObservableSource combineFlags(List it) {
        Iterable iterable = it;
        return Observable.combineLatest(iterable, new MapperFunction(new AllReadyTrueCombiner()));
    }

    @Override
    public Object invoke(Object obj) {
        return combineFlags((List) obj);
    }
}
