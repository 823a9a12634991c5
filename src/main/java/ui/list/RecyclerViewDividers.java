/*
 * Adds a ColorDividerDecoration to a RecyclerView, using the colorSlot08 color, 1.0F and the given
 * left and right insets.
 */
package ui.list;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ColorIds;
import app.ui.ColorDividerDecoration;

public abstract class RecyclerViewDividers {

   public static void addDividers(Context context,
                              RecyclerView recyclerView,
                              int insetLeft,
                              int insetRight) {

      final Resources res = context.getResources();

      int color = context.getColor(ColorIds.colorSlot08);

      final ColorDividerDecoration dividerDecoration =
            new ColorDividerDecoration(res, color, 1.0F);
      dividerDecoration.setInsets(insetLeft, insetRight);
      // Each call adds another decoration, so calling twice on one list draws the dividers twice.
      recyclerView.addItemDecoration(dividerDecoration);
   }

}
