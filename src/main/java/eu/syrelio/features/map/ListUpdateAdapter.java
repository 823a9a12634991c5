/*
 * Mirrors diff callbacks onto a mutable source list so that it follows the target list. Moves and
 * removals reorder or shrink the source. Insertions build items from the target through
 * createItem, and changes go to updateItem. Subclasses supply createItem, removeItem and
 * updateItem, and each removed element is handed to removeItem after it leaves the list.
 */
package eu.syrelio.features.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies dispatched list updates to the source list, creating inserted items from the target list.
 */
public abstract class ListUpdateAdapter implements ListUpdateListener
{
	final private List sourceList;
	final private List targetList;

	public ListUpdateAdapter( List sourceList, List targetList )
	{
		super();
		Intrinsics.checkNotNullParameter( sourceList, "list" );
		Intrinsics.checkNotNullParameter( targetList, "target" );
		this.sourceList = sourceList;
		this.targetList = targetList;
	}


	@Override
	public void onMoved( int fromPosition, int toPosition )
	{
		// The item is removed first, so toPosition is read against the list without it.
		sourceList.add( toPosition, sourceList.remove( fromPosition ) );
	}

	@Override
	public void onRemoved( int position, int count )
	{
		for ( int i = 0 ; i < count ; i++ ) {
			// Removing at the same index repeatedly works because each removal shifts the next
			// item into place; with position 2 and count 3, the original items 2, 3 and 4 go.
			removeItem( sourceList.remove( position ) );
		}
	}

	@Override
	public final void onChanged( int position, int count, Object payload )
	{
		// Only single-item changes are accepted; a count of 0 still calls updateItem once.
		if ( count > 1 ) {
			throw new IllegalStateException( "count " + count + " bigger than 1" );
		}
		this.updateItem( position, payload );
	}

	public abstract void updateItem( int position, Object payload );

	@Override
	public void onInserted( int position, int count, int toPosition )
	{
		for ( int i = 0 ; i < count ; i++ ) {
			// toPosition indexes the target while position indexes the source; with position 1,
			// toPosition 4 and count 2, target items 4 and 5 land at source indices 1 and 2.
			Object targetItem = targetList.get( toPosition + i );
			sourceList.add( position + i, createItem( targetItem ) );
		}
	}

	public abstract void removeItem( Object item );

	public abstract Object createItem( Object item );


}
