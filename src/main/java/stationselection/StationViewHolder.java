package stationselection;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PairTextBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One station row: the station's name and its distance from the user.
 */
public final class StationViewHolder extends RecyclerView.ViewHolder {
   private final PairTextBinding binding;

   public StationViewHolder(PairTextBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }

   public final PairTextBinding getBinding() {
      return this.binding;
   }
}
