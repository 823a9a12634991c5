/*
 * Form rows for an action item: each instance wraps one FormItem.InfoTextItem and draws it into a
 * single TextView found through ActionHolder's TextBinding. On each bind, bindOption compares the
 * current option with the previously bound one and touches only the text, background color, icon
 * and click handling that differ, or all of them when there is no previous item. A click on the
 * row calls the onAction callback that was set through setOnAction.
 */
package app.forms.fields;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.RequestBuilder;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import lanvizo.TextBinding;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import com.bumptech.glide.Glide;
import app.images.ImageTarget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.theme.ProductColors;

public final class ActionFormItem extends BaseFormItem {
   /**
    * Optional click callback; it is read only when a click happens, so setting it after the row is
    * bound still takes effect.
    */
   private Function0 onAction;

   public ActionFormItem(final FormItem.InfoTextItem option) {
      super(option);
      Intrinsics.checkNotNullParameter(option, "option");
   }

   /**
    * Click handler for the row root; does nothing when no onAction has been set.
    */
   private static final void onActionClicked(ActionFormItem this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Function0 onAction = this$0.onAction;
      if (onAction != null) {
         onAction.invoke();
      }
   }

   @Override
   public void bindColors(EpoxyHolder holder, ProductColors colors) {
      this.applyColors((ActionFormItem.ActionHolder)holder, colors);
   }

   @Override
   public void bindItem(EpoxyHolder holder, FormItem previous) {
      this.bindOption((ActionFormItem.ActionHolder)holder, (FormItem.InfoTextItem)previous);
   }

   /**
    * Only checks its arguments; this row applies no colors of its own.
    */
   protected void applyColors(ActionFormItem.ActionHolder holder, ProductColors colors) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(colors, "colors");
   }

   /**
    * A null previous means a fresh bind, so every property is written; otherwise each property is
    * written only if it differs, e.g. a previous background of 0xFF000000 and a current one of
    * 0xFF000000 leaves the background alone.
    */
   protected void bindOption(ActionFormItem.ActionHolder holder, FormItem.InfoTextItem previous) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TextBinding binding = holder.getBinding();
      TextSource text = ((FormItem.InfoTextItem)this.getOption()).getValue();
      if (previous == null || !Intrinsics.areEqual(previous.getValue(), text)) {
         TextView value = binding.value;
         Intrinsics.checkNotNullExpressionValue(value, "value");
         TextViewKt.bindText(value, text);
      }

      int backgroundColor = ((FormItem.InfoTextItem)this.getOption()).getBackgroundColor();
      if (previous == null || previous.getBackgroundColor() != backgroundColor) {
         binding.value.setBackgroundColor(backgroundColor);
      }

      String icon = ((FormItem.InfoTextItem)this.getOption()).getIcon();
      if (previous == null || !Intrinsics.areEqual(previous.getIcon(), icon)) {
         // The icon is loaded by Glide into an ImageTarget wrapping the value TextView, not into
         // an ImageView, so the image ends up on the text view itself.
         RequestBuilder request = Glide.with(binding.value).load(icon);
         TextView value = binding.value;
         Intrinsics.checkNotNullExpressionValue(value, "value");
         ImageTarget.ScaleType scaleType = ImageTarget.ScaleType.FIT;
         request.into(new ImageTarget(value, 8, 24.0F, scaleType));
      }

      // Clicks are wired only when the option is both editable and clickable; a read-only option
      // stays inert even if it is marked clickable.
      if (!((FormItem.InfoTextItem)this.getOption()).isReadOnly() && ((FormItem.InfoTextItem)this.getOption()).isClickable()) {
         binding.getRoot().setOnClickListener(view -> onActionClicked(this, view));
      } else {
         // Clearing the listener alone does not undo the clickable flag that setOnClickListener
         // turned on, so it is reset explicitly.
         binding.getRoot().setOnClickListener(null);
         binding.getRoot().setClickable(false);
      }
   }

   @Override
   protected ActionFormItem.ActionHolder createNewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new ActionFormItem.ActionHolder();
   }

   public final ActionFormItem setOnAction(Function0 onAction) {
      this.onAction = onAction;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return FormLayoutIds.thirdLayoutId;
   }

   /**
    * Holds the TextBinding for one recycled row view; bindView must run before getBinding is used.
    */
   public static final class ActionHolder extends EpoxyHolder {
      private TextBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         TextBinding binding = TextBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
         this.binding = binding;
      }

      /**
       * Throws the Kotlin uninitialized-property exception if bindView has not run yet, so the
       * trailing return is never reached.
       */
      public final TextBinding getBinding() {
         TextBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
