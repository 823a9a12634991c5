/*
 * Epoxy model that shows one form line item as a row with a title, a value and an optional icon,
 * using a view-binding holder. Epoxy creates the Holder and calls its bindView once per inflated
 * view, then calls bind each time the view is used. bindHolder fills in the texts, shows or hides
 * the icon, and sets or clears the click handler. A click listener can be attached with
 * withClickListener and is looked up only when the row is clicked.
 */
package eu.syrelio.features.maps.active;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.binding.ImageButtonRowBinding;

import app.core.LayoutIds;

import eu.syrelio.forms.FormItem;

import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import app.ui.text.TextViewKt;

public final class OptionRowModel extends EpoxyModelWithHolder {
   private final FormItem.LineItem option;
   private Function0 clickListener;

   public OptionRowModel(FormItem.LineItem option) {
      super();
      Intrinsics.checkNotNullParameter(option, "option");
      this.option = option;
   }

   /**
    * Reads the listener at click time, so a listener set after binding still applies. If the
    * listener is null, the click does nothing.
    */
   private static final void onRowClick(OptionRowModel model, View view) {
      Intrinsics.checkNotNullParameter(model, "this$0");
      Function0 listener = model.clickListener;
      if (listener != null) {
         listener.invoke();
      }
   }

   public void bindHolder(Holder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ImageButtonRowBinding binding = holder.getBinding();
      TextView textView = binding.title;
      Intrinsics.checkNotNullExpressionValue(textView, "title");
      TextViewKt.bindText(textView, this.option.getTitle());
      textView = binding.value;
      Intrinsics.checkNotNullExpressionValue(textView, "value");
      TextViewKt.bindText(textView, this.option.getValue());
      String icon = this.option.getIcon();
      View iconView = binding.icon;
      int hasIcon;
      if (icon != null) {
         hasIcon = 1;
      } else {
         hasIcon = 0;
      }

      // 0 and 8 are View.VISIBLE and View.GONE, so a null icon removes the image from the layout.
      byte visibility;
      if (hasIcon != 0) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      iconView.setVisibility(visibility);
      Glide.with(binding.icon).load(icon).into(binding.icon);
      // Views are recycled, so the else branch must undo a click handler left by an earlier
      // binding. Setting a null listener leaves the view clickable, which is why
      // setClickable(false) is called as well.
      if (!this.option.isReadOnly() && this.option.isClickable()) {
         binding.getRoot().setOnClickListener(view -> onRowClick(this, view));
      } else {
         binding.getRoot().setOnClickListener(null);
         binding.getRoot().setClickable(false);
      }
   }

   @Override
   public void bind(Object holder) {
      this.bindHolder((Holder)holder);
   }

   @Override
   protected Holder createNewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new Holder();
   }

   @Override
   protected int getDefaultLayout() {
      return LayoutIds.optionRow;
   }

   public final OptionRowModel withClickListener(Function0 listener) {
      this.clickListener = listener;
      return this;
   }

   /**
    * getBinding throws until bindView has run for this holder.
    */
   public static final class Holder extends EpoxyHolder {
      private ImageButtonRowBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         ImageButtonRowBinding binding = ImageButtonRowBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
         this.binding = binding;
      }

      public final ImageButtonRowBinding getBinding() {
         ImageButtonRowBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
