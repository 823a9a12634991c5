package eu.syrelio.features.map;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * DiffUtil whose result dispatches to a ListUpdateListener: each insert is dispatched one item at a
 * time, with the position the item has in the new list. Moves are not detected (a moved item is
 * removed and inserted), which keeps every step's new-list position known.
 */
public final class DiffUtils
{
	private DiffUtils()
	{
	}

	public abstract static class Callback extends DiffUtil.Callback
	{
	}

	public static DiffResult calculateDiff( Callback callback )
	{
		return new DiffResult( DiffUtil.calculateDiff( callback, false ), callback.getOldListSize(), callback.getNewListSize() );
	}

	public static final class DiffResult
	{
		private final DiffUtil.DiffResult result;
		private final int oldSize;
		private final int newSize;

		DiffResult( DiffUtil.DiffResult result, int oldSize, int newSize )
		{
			this.result = result;
			this.oldSize = oldSize;
			this.newSize = newSize;
		}

		/**
		 * DiffUtil dispatches from the end of the list towards its start, so everything after the
		 * current position is already in its final state: an item inserted at position p of a list
		 * now n long sits at newSize - (n - p) in the new list.
		 */
		public void dispatchUpdatesTo( final ListUpdateListener listener )
		{
			final int[] size = { oldSize };
			result.dispatchUpdatesTo( new ListUpdateCallback()
			{
				@Override
				public void onInserted( int position, int count )
				{
					// The block lands just before the final tail, which holds the size[0] - position
					// items that were after the insert position.
					int firstTarget = newSize - ( size[0] - position ) - count;
					for ( int i = 0 ; i < count ; i++ ) {
						listener.onInserted( position + i, 1, firstTarget + i );
					}
					size[0] += count;
				}

				@Override
				public void onRemoved( int position, int count )
				{
					size[0] -= count;
					listener.onRemoved( position, count );
				}

				@Override
				public void onMoved( int fromPosition, int toPosition )
				{
					listener.onMoved( fromPosition, toPosition );
				}

				@Override
				public void onChanged( int position, int count, Object payload )
				{
					listener.onChanged( position, count, payload );
				}
			} );
		}
	}
}
