/*
 * Checks that a subscription happens on the Android main thread by comparing the current Looper
 * with the main Looper. Off the main thread, it gives the observer an empty disposable and then an
 * error naming the thread, and it returns false.
 */
package eu.syrelio.features.map;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import kotlin.jvm.internal.Intrinsics;

abstract public class MainThreadGuard
{
	public static final boolean checkMainThread( Observer observer )
	{
		Intrinsics.checkNotNullParameter( observer, "observer" );
		if ( !Intrinsics.areEqual( Looper.myLooper(), Looper.getMainLooper() ) ) {
			// The Observer contract requires onSubscribe before onError.
			observer.onSubscribe( Disposables.empty() );
			String name = Thread.currentThread().getName();
			observer.onError(
					new IllegalStateException( "Expected to be called on the main thread but was " + name )
			);
			return false;
		}
		return true;
	}

}
