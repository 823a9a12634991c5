/*
 * Turns a pair of old and new marker lists into a MapUpdate. calculateDiff runs DiffUtils over a
 * MarkerDiffCallback built from both lists, then bundles the lists with the result. The shared
 * INSTANCE is the Function1 that MapUpdatesSource.buildUpdates maps each pair through, reached via
 * invoke.
 */
package eu.syrelio.features.map;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DiffCalculator extends Lambda implements Function1
{
	public static final DiffCalculator INSTANCE = new DiffCalculator();

	DiffCalculator()
	{
		// The 1 declares the arity of this one-argument lambda.
		super( 1 );
	}

	public final MapUpdate calculateDiff( Pair p )
	{
		Intrinsics.checkNotNullParameter( p, "<name for destructuring parameter 0>" );
		// The pair's first element is the previous list and its second is the incoming one, as
		// PairAccumulator builds them.
		List oldData = (List) p.getFirst();
		List vNew = (List) p.getSecond();
		DiffUtils.DiffResult diffResult;
		diffResult = DiffUtils.calculateDiff( new MarkerDiffCallback( oldData, vNew ) );

		Intrinsics.checkNotNullExpressionValue( diffResult, "calculateDiff(...)" );
		return new MapUpdate( oldData, vNew, diffResult );
	}

	@Override
	public Object invoke( Object p1 )
	{
		return calculateDiff( (Pair) p1 );
	}
}
