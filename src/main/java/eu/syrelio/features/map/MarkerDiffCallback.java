package eu.syrelio.features.map;

import app.map.polyline.MapMarker;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares two marker lists for DiffUtils. Items are the same when their MapMarker ids are equal,
 * contents are the same on full equality, and the change payload is the new marker itself. Both
 * lists are kept by reference, so they must not change while the diff runs.
 */
final class MarkerDiffCallback extends DiffUtils.Callback
{
  private final List oldItems;
  private final List newItems;

  public MarkerDiffCallback(List old, List newValue)
  {
    super();
    Intrinsics.checkNotNullParameter(old, "old");
    Intrinsics.checkNotNullParameter(newValue, "new");
    
    this.oldItems = old;
    this.newItems = newValue;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
  {
    // Contents match on full equality, while items match on marker id alone.
    return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
  {
    // Elements are cast to MapMarker, so both lists must hold only MapMarker instances.
    return Intrinsics.areEqual(
      ((MapMarker) oldItems.get(oldItemPosition)).getId(),
      ((MapMarker) newItems.get(newItemPosition)).getId()
    );
  }

  @Override
  public Object getChangePayload(int oldItemPosition, int newItemPosition)
  {
    // Handing over the whole new item lets the receiver apply the updated marker without looking
    // it up again.
    return newItems.get(newItemPosition);
  }

  @Override
  public int getNewListSize()
  {
    return newItems.size();
  }

  @Override
  public int getOldListSize()
  {
    return oldItems.size();
  }
}
