/*
 * Renders a form line item (title, value text, optional icon and a reset action) into an Epoxy
 * holder, and routes taps to the reset and action callbacks. bindOption narrows the previous item
 * to a LineItem and hands it to applyOption, which compares each part with the previous item so
 * unchanged parts are left alone. InfoViewHolder must have run bindView before any bind, because
 * getBinding needs the stored binding. Row taps call whatever onAction holds at tap time, so
 * setOnAction can be called before or after binding.
 */
package app.forms.fields;

import app.theme.ProductColors;

import lanvizo.ItemBinding;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import com.bumptech.glide.Glide;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class InfoFieldItem extends BaseFormItem<InfoFieldItem.InfoViewHolder, FormItem.LineItem> {
   /**
    * Callback run on a row tap; while null, row taps do nothing.
    */
   private Function0 onAction;

   public InfoFieldItem(FormItem.LineItem option) {
      super(option);
   }

   /**
    * Looks up getOnReset() when the tap happens, not when the listener was attached, so a later
    * change to the reset callback takes effect without a rebind.
    */
   private static final void onResetClicked$lambda$1(InfoFieldItem item, View it) {
      Function0 onReset = item.getOnReset();
      if (onReset != null) {
         onReset.invoke();
      }

   }

   /**
    * Reads the onAction field at tap time, so a later setOnAction is honoured by listeners
    * installed earlier.
    */
   private static final void onRowClicked$lambda$3(InfoFieldItem item, View it) {
      Function0 action = item.onAction;
      if (action != null) {
         action.invoke();
      }

   }

   /**
    * applyColors only checks its arguments for null, so these views take no colors from the theme.
    */
   @Override
   protected void bindWithColors(InfoViewHolder holder, ProductColors colors) {
      this.applyColors(holder, colors);
   }

   /**
    * The previous item must be a LineItem or null; any other FormItem subtype fails this cast with
    * ClassCastException.
    */
   @Override
   protected void bindOption(InfoViewHolder holder, FormItem previousOption) {
      this.applyOption(holder, (FormItem.LineItem)previousOption);
   }

   protected void applyColors(InfoViewHolder holder, ProductColors colors) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(colors, "colors");
   }

   /**
    * Reads every current value from getOption() and compares it with previousOption, so the
    * holder's views are assumed to still show previousOption's content.
    */
   protected void applyOption(InfoViewHolder holder, FormItem.LineItem previousOption) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      final ItemBinding binding = holder.getBinding();
      TextSource title = this.getOption().getTitle();
      // With a null previousOption (first bind) every part is written. After that, each part is
      // rewritten only when the Intrinsics.areEqual check against the previous value fails.
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getTitle(), title)) {
         TextView titleView = binding.title;
         Intrinsics.checkNotNullExpressionValue(titleView, "title");
         TextViewKt.bindText((TextView)titleView, title);
      }

      TextSource subtitle = this.getOption().getValue();
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getValue(), subtitle)) {
         TextView valueView = binding.value;
         Intrinsics.checkNotNullExpressionValue(valueView, "value");
         TextViewKt.bindText((TextView)valueView, subtitle);
      }

      String icon = this.getOption().getIcon();
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getIcon(), icon)) {
         View iconView = binding.icon;
         Intrinsics.checkNotNullExpressionValue(iconView, "icon");
         boolean hasIcon;
         // Without an icon the view is removed from layout (8 is View.GONE). The Glide chain still
         // runs with the null icon.
         if (icon != null) {
            hasIcon = true;
         } else {
            hasIcon = false;
         }

         iconView.setVisibility(hasIcon ? 0 : 8);
         Glide.with(binding.icon).load(icon).into(binding.icon);
      }

      boolean isResetable = this.getOption().getMeta().isResetAvailable();
      // Visibility is recomputed when isResetAvailable or isResetAlwaysVisible changes.
      if (previousOption == null || previousOption.getMeta().isResetAvailable() != isResetable
            || previousOption.getMeta().isResetAlwaysVisible() != this.getOption().getMeta().isResetAlwaysVisible()) {
         View resetView = binding.actionReset;
         Intrinsics.checkNotNullExpressionValue(resetView, "actionReset");
         // The reset action is shown only while a reset is available and isResetAlwaysVisible() is false.
         boolean showReset;
         if (isResetable && !this.getOption().getMeta().isResetAlwaysVisible()) {
            showReset = true;
         } else {
            showReset = false;
         }

         resetView.setVisibility(showReset ? 0 : 8);
      }

      // Listeners go on only when the item is editable and clickable. New lambdas capturing this
      // item are installed on every bind, replacing the ones from earlier binds of the recycled
      // views.
      if (!this.getOption().isReadOnly() && this.getOption().isClickable()) {
         binding.actionReset.setOnClickListener((v) -> {
            onResetClicked$lambda$1(InfoFieldItem.this, v);
         });
         binding.getRoot().setOnClickListener((v) -> {
            onRowClicked$lambda$3(InfoFieldItem.this, v);
         });
      } else {
         // A null listener alone leaves the view clickable with no handler; setClickable(false)
         // also stops it from taking taps. The reset button's listener is not touched in this
         // branch.
         binding.getRoot().setOnClickListener(null);
         binding.getRoot().setClickable(false);
      }

   }

   @Override
   protected InfoViewHolder createViewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new InfoViewHolder();
   }

   /**
    * Returns this so the call can be chained on a newly built item.
    */
   public final InfoFieldItem setOnAction(Function0 onAction) {
      this.onAction = onAction;
      return this;
   }

   @Override
   protected int getLayoutId() {
      return FormLayoutIds.infoItem;
   }

   @Override
   protected int getSpanCount() {
      return 0;
   }

   /**
    * Holds the view binding for one inflated row; Epoxy calls bindView once the view exists.
    */
   public static final class InfoViewHolder extends EpoxyHolder {
      private ItemBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         // Looks up the row's child views (title, value, icon, actionReset) from the inflated
         // view.
         ItemBinding bound = ItemBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
         this.binding = bound;
      }

      /**
       * Only valid after bindView has stored the binding; before that, the call goes to
       * Intrinsics.throwUninitializedPropertyAccessException.
       */
      public final ItemBinding getBinding() {
         ItemBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
