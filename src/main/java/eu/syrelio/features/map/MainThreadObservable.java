/*
 * Base Observable that subscribes only on the main thread. subscribeActual rejects other threads
 * through MainThreadGuard, then gets a SafeDisposable from the subclass, hands it to the observer
 * and calls subscribeMain. Only the newest subscription's disposable is tracked, and a new
 * subscription marks the previous one disposed, so that one's doDispose is skipped.
 */
package eu.syrelio.features.map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

abstract public class MainThreadObservable extends Observable
{
	/**
	 * Holds the newest subscription's disposable, or null before the first.
	 */
	private final AtomicReference current = new AtomicReference<>();

	protected abstract void subscribeMain( Observer observer );

	protected abstract SafeDisposable createDisposable( Observer observer );

	@Override
	final protected void subscribeActual( Observer observer )
	{
		Intrinsics.checkNotNullParameter( observer, "observer" );
		if ( !MainThreadGuard.checkMainThread( observer ) ) {
			return;
		}
		final var disposable = createDisposable( observer );
		var existing = (SafeDisposable) current.getAndSet( disposable );
		if ( existing != null ) {
			existing.markDisposed();
		}
		observer.onSubscribe( disposable );
		subscribeMain( observer );
	}

	public static abstract class SafeDisposable extends MainThreadDisposable
	{

		private final AtomicBoolean disposed = new AtomicBoolean();

		@Override
		final protected void onDispose()
		{
			// compareAndSet runs doDispose at most once, and not at all after markDisposed.
			if ( disposed.compareAndSet( false, true ) ) {
				doDispose();
			}
		}

		public final void markDisposed()
		{
			// Sets the flag without running doDispose.
			disposed.set( true );
		}

		protected abstract void doDispose();

	}

}
