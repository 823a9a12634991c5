/*
 * Turns submitted marker lists into diffs and applies them to the map once the map is available.
 * submitDetails pushes each list into a BehaviorSubject. buildUpdates pairs each list with its
 * predecessor on the computation scheduler and diffs the two. delaySubscription holds that chain
 * back until the map Single emits, and combineLatest joins each MapUpdate with the map.
 * UpdateApplier then hands the update to the map on the main-thread scheduler. The constructor
 * does all the wiring and subscribes at once.
 */
package eu.syrelio.features.map;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final public class MapUpdatesSource
{
	final private BehaviorSubject detailsSubject;
	private final RxSchedulers schedulers;
	private final Single mapSource;

	public MapUpdatesSource( Single map, RxSchedulers schedulers )
	{
		super();
		Intrinsics.checkNotNullParameter( map, "map" );
		Intrinsics.checkNotNullParameter( schedulers, "schedulers" );
		this.mapSource = map;
		this.schedulers = schedulers;
		// Starting with an empty list gives the chain a value before any submission, and a late
		// subscriber receives the newest list.
		BehaviorSubject subject = BehaviorSubject.createDefault( CollectionsKt.emptyList() );
		Intrinsics.checkNotNullExpressionValue( subject, "createDefault(...)" );
		this.detailsSubject = subject;
		final Flowable updates = this.buildUpdates();
		// The subject is subscribed only after the map emits, so it replays just its newest list,
		// and the first diff goes from empty straight to that list.
		final Flowable delayedUpdates = updates.delaySubscription( map.toFlowable() );
		Intrinsics.checkNotNullExpressionValue( delayedUpdates, "delaySubscription(...)" );
		final Flowable mapFlowable = map.toFlowable();
		Intrinsics.checkNotNullExpressionValue( mapFlowable, "toFlowable(...)" );
		// combineLatest emits once both sources have emitted and again for each later update;
		// since the Single emits once, every emission carries the same map.
		final var combinedUpdates = Flowable.combineLatest(
				delayedUpdates,
				mapFlowable,
				new UpdatePairBuilder()
		);
		Intrinsics.checkExpressionValueIsNotNull( combinedUpdates,
				"Flowable.combineLatest(s\u2026ombineFunction(t1, t2) })" );
		// Diffs are computed off the main thread but applied on it.
		combinedUpdates.observeOn( schedulers.mainThreadScheduler() )
				.subscribe( UpdateApplier.INSTANCE::invoke );
	}

	public static final class UpdatePairBuilder implements BiFunction
	{
		@Override
		public final Object apply( Object t1, Object t2 )
		{
			Intrinsics.checkParameterIsNotNull( t1, "t1" );
			Intrinsics.checkParameterIsNotNull( t2, "t2" );
			// t1 comes from the delayed updates and t2 from the map, matching the source order
			// given to combineLatest.
			MapContract mapContract = (MapContract) t2;
			MapUpdate update = (MapUpdate) t1;
			return new Pair( update, mapContract );
		}

	}

	/**
	 * Observes the submitted lists on the computation scheduler, keeping only the latest one under
	 * backpressure, pairs each list with the previous one and maps every pair to a MapUpdate holding
	 * the calculated diff. The first previous list is empty.
	 */
	final private Flowable buildUpdates()
	{
		Flowable latestDetails = detailsSubject
				.observeOn( this.schedulers.computationScheduler() )
				.toFlowable( BackpressureStrategy.LATEST );
		// scan emits this seed first, so the chain starts with an empty-to-empty MapUpdate, and
		// its second list is the old list of the first real pair.
		Pair initialPair = new Pair( CollectionsKt.emptyList(), CollectionsKt.emptyList() );
		Function2 pairAccumulator = PairAccumulator.INSTANCE;
		Flowable pairs = latestDetails.scan( initialPair, ( pair, details ) -> accumulate( pairAccumulator, (Pair) pair, details ) );
		Function1 diffCalculator;
		diffCalculator = DiffCalculator.INSTANCE;
		Flowable mapUpdates = pairs.map( pair -> diffPair( diffCalculator, pair ) );
		Intrinsics.checkNotNullExpressionValue( mapUpdates, "map(...)" );
		return mapUpdates;
	}

	private static final Pair accumulate( Function2 function, Pair pair, Object details )
	{
		Intrinsics.checkNotNullParameter( function, "$tmp0" );
		Intrinsics.checkNotNullParameter( pair, "p0" );
		Intrinsics.checkNotNullParameter( details, "p1" );
		// With pair (A, B) and incoming list C, this yields (B, C).
		return (Pair) function.invoke( pair, details );
	}

	private static final MapUpdate diffPair( Function1 function, Object pair )
	{
		Intrinsics.checkNotNullParameter( function, "$tmp0" );
		Intrinsics.checkNotNullParameter( pair, "p0" );
		return (MapUpdate) function.invoke( pair );
	}

	public final void submitDetails( List detailsList )
	{
		Intrinsics.checkNotNullParameter( detailsList, "detailsList" );
		// Each call sets the next target; it is diffed against the list submitted before it.
		detailsSubject.onNext( detailsList );
	}
}
