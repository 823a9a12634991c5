package eu.syrelio.features.map;

/**
 * Receives the steps that turn an old list into a new one, as DiffUtils dispatches them. An insert
 * also names the position of the inserted item in the new list, so it can be created from there.
 */
public interface ListUpdateListener
{
	void onInserted( int position, int count, int toPosition );

	void onRemoved( int position, int count );

	void onMoved( int fromPosition, int toPosition );

	void onChanged( int position, int count, Object payload );
}
