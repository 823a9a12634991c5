/*
 * Subscriber for the combined update stream. invoke unpacks a (MapUpdate, MapContract) pair,
 * passes the update to the map's setCallbacks and returns Unit.
 */
package eu.syrelio.features.map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies each calculated MapUpdate to the map it was paired with.
 */
final class UpdateApplier extends Lambda implements Function1
{
	public static final UpdateApplier INSTANCE = new UpdateApplier();

	UpdateApplier()
	{
		super( 1 );
	}

	public final void applyUpdates( Pair updatePair )
	{
		MapUpdate update = (MapUpdate) updatePair.getFirst();
		MapContract map = (MapContract) updatePair.getSecond();
		// A null update fails here before reaching the map; the map itself is used unchecked.
		Intrinsics.checkNotNull( update );
		map.setCallbacks( update );
	}

	@Override
	public Object invoke( Object updatePair )
	{
		applyUpdates( (Pair) updatePair );
		return Unit.INSTANCE;
	}
}
