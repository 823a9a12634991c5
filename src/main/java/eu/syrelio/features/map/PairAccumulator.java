/*
 * Slides a two-list window for scan in MapUpdatesSource. The previous pair's second list becomes
 * the old list and the incoming list the new one, so (A, B) plus C gives (B, C) and A is dropped.
 */
package eu.syrelio.features.map;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Accumulator which takes a list and returns a new pair.
 */
final class PairAccumulator extends Lambda implements Function2
{
	public static final PairAccumulator INSTANCE = new PairAccumulator();

	PairAccumulator()
	{
		super( 2 );
	}

	public final Pair accumulate( Pair p, List vNew )
	{
		Intrinsics.checkNotNullParameter( p, "<name for destructuring parameter 0>" );
		Intrinsics.checkNotNullParameter( vNew, "new" );
		// Only the second element is read; the first is discarded.
		List oldData = (List) p.getSecond();
		return new Pair( oldData, vNew );
	}

	@Override
	public Object invoke( Object p1, Object p2 )
	{
		return accumulate( (Pair) p1, (List) p2 );
	}
}
