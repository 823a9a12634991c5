/*
 * Value object holding an old list, a new list and the DiffUtils result between them, as
 * DiffCalculator produces it. dispatchUpdates replays the diff into a
 * MapContract.ListDiffCallback, and getNewItems exposes the target list. equals, hashCode and
 * toString cover all three fields, so two updates are equal only when both lists and the diff
 * result are equal.
 */
package eu.syrelio.features.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final public class MapUpdate
{
	final private List oldItems;
	final private List newItems;
	final private DiffUtils.DiffResult diffResult;

	public MapUpdate( List oldItems, List newItems, DiffUtils.DiffResult diffResult )
	{
		super();
		Intrinsics.checkNotNullParameter( oldItems, "old" );
		Intrinsics.checkNotNullParameter( newItems, "new" );
		Intrinsics.checkNotNullParameter( diffResult, "updates" );
		this.oldItems = oldItems;
		this.newItems = newItems;
		this.diffResult = diffResult;
	}

	public final void dispatchUpdates( MapContract.ListDiffCallback callback )
	{
		Intrinsics.checkNotNullParameter( callback, "callback" );
		// Only the diff is replayed; neither stored list is touched here.
		diffResult.dispatchUpdatesTo( callback );
	}

	public final List getNewItems()
	{
		return this.newItems;
	}

	public boolean equals( Object other )
	{
		if ( this == other ) {
			return true;
		} else if ( !( other instanceof MapUpdate) ) {
			return false;
		} else {
			MapUpdate otherUpdate = (MapUpdate) other;
			// Fields are compared in declaration order, returning at the first mismatch.
			if ( !Intrinsics.areEqual( this.oldItems, otherUpdate.oldItems ) ) {
				return false;
			} else if ( !Intrinsics.areEqual( this.newItems, otherUpdate.newItems ) ) {
				return false;
			} else if ( !Intrinsics.areEqual( this.diffResult, otherUpdate.diffResult ) ) {
				return false;
			} else {
				return true;
			}
		}
	}

	public int hashCode()
	{
		int oldHash = this.oldItems.hashCode();
		// Combines the field hashes as (old * 31 + new) * 31 + diff, over the same fields equals
		// compares.
		byte prime = 31;
		return ( oldHash * prime + this.newItems.hashCode() ) * prime + this.diffResult.hashCode();
	}

	public String toString()
	{
		return "MapUpdate(old=" + this.oldItems + ", new=" + this.newItems + ", updates=" + this.diffResult + ")";
	}
}
