/*
 * Emits the permission's state once from the given context and then again for each activity
 * context that ActivityContextCallbacks reports. Disposing the subscription unregisters those
 * callbacks.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.lifecycle.PermissionState.Companion.of

class PermissionStateObservable(
    private val context: Context,
    private val permission: String
) : Observable<PermissionState>() {

    override fun subscribeActual(observer: Observer<in PermissionState>) {
        val application = context.applicationContext as Application
        val callbacks = ActivityContextCallbacks { activityContext ->
            observer.onNext(of(activityContext, permission))
        }
        // The observer gets the disposable before anything is emitted or registered. If it
        // disposes inside onSubscribe, the method returns early.
        Disposables.fromAction { application.unregisterActivityLifecycleCallbacks(callbacks) }
                .apply(observer::onSubscribe)
                .takeIf(Disposable::isDisposed)
                ?.let { return }
        // The initial state is emitted before registration, so it always arrives first.
        observer.onNext(of(context, permission))
        application.registerActivityLifecycleCallbacks(callbacks)
    }

}
