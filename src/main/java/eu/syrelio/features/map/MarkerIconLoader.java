/*
 * Resolves a MarkerIcon to a Bitmap for a callback, checking a MarkerBitmapCache that each loader
 * creates for itself. A cache hit calls the callback straight away on the calling thread and
 * returns a Cancellable that does nothing. A miss delegates to MarkerResolveKt.resolveToBitmap
 * with the cache and context, and returns the Cancellable from that call.
 */
package eu.syrelio.features.map;

import map.marker.BitmapCache;
import map.marker.MarkerResolveKt;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerIconLoader
{
	private final BitmapCache iconCache;
	private final Context context;

	public MarkerIconLoader( Context context )
	{
		super();
		Intrinsics.checkNotNullParameter( context, "context" );
		this.context = context;
		this.iconCache = new MarkerBitmapCache();
	}

	/**
	 * Loads a MarkerIcon into a Bitmap using the provided MarkerIcon.
	 * Provides a standard implementation and resolves caching.
	 */
	public final Cancellable loadIcon( MarkerIcon marker, Consumer callback )
	{
		Intrinsics.checkNotNullParameter( marker, "markerIcon" );
		Intrinsics.checkNotNullParameter( callback, "callback" );
		Bitmap imageBitmap = this.iconCache.getBitmap( marker );
		Cancellable cancellable;
		if ( imageBitmap != null ) {
			// The callback runs before loadIcon returns, so cancelling afterwards cannot stop it.
			callback.accept( imageBitmap );

			// Nothing is left pending, so the returned Cancellable has nothing to stop.
			cancellable = () -> noOp();
		} else {
			cancellable =
					MarkerResolveKt.resolveToBitmap(
							marker,
							this.iconCache,
							context,
							callback
					);
		}

		return cancellable;
	}

	private static final void noOp()
	{
	}
}
