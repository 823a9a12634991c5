/*
 * Base observer with empty subscribe and completion handlers, so subclasses implement only onNext
 * and onError.
 */
package app.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onComplete() {}
}
