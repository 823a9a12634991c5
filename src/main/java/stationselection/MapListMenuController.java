/*
 * Keeps two menu items in step with a list/map mode flag. bindMenu captures the items once a menu
 * exists, and every setListMode call re-applies their visibility, so a mode set before binding
 * takes effect on bind.
 */
package stationselection;

import android.view.Menu;
import android.view.MenuItem;
import app.core.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class MapListMenuController {
   private Menu menu;
   private MenuItem mapItem;
   private MenuItem listItem;
   /**
    * Starts in list mode, so after the first bind the list item is shown and the map item hidden.
    */
   private boolean listMode = true;

   public MapListMenuController() {
   }

   private final void updateMenuItems() {
      // Before bindMenu the mode is only stored; a non-null menu means both items were already
      // looked up.
      if (this.menu == null) {
         return;
      }

      MenuItem item = this.mapItem;
      if (item == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mapItem");
         item = null;
      }

      item.setVisible(!this.listMode);
      item = this.listItem;
      if (item == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listItem");
         item = null;
      }

      item.setVisible(this.listMode);
   }

   public final void setListMode(boolean listMode) {
      this.listMode = listMode;
      this.updateMenuItems();
   }

   public final void bindMenu(Menu menu) {
      if (menu == null) {
         return;
      }

      this.menu = menu;
      MenuItem item = menu.findItem(ResourceIds.actionOpenMenu);
      Intrinsics.checkNotNullExpressionValue(item, "findItem(...)");
      this.mapItem = item;
      item = menu.findItem(ResourceIds.actionCloseMenu);
      Intrinsics.checkNotNullExpressionValue(item, "findItem(...)");
      this.listItem = item;
      this.updateMenuItems();
   }
}
