/*
 * Renders a text input form item as a row showing hint, current text, icon and a reset action;
 * tapping the row opens a TextInputDialog to edit the value. applyOption writes only the parts
 * that differ from the previous item, then installs listeners unless the item is read-only. The
 * dialog's Maybe result goes to a PickerValueListener, which looks up onValueSelected through the
 * static accessor at the moment a value arrives. The holder's bindView must run before any bind.
 */
package app.forms.fields;

import app.theme.ProductColors;

import app.dialog2.TextInputDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;

import com.bumptech.glide.Glide;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;

import lanvizo.SecondaryItemBinding;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class PickerFieldItem extends BaseFormItem<PickerFieldItem.PickerViewHolder, FormItem.TextInputItem> {
   /**
    * Receives the entered text; while null, dialog results are dropped by PickerValueListener.
    */
   private Function1 onValueSelected;

   public PickerFieldItem(FormItem.TextInputItem option) {
      super(option);
   }

   // Opens the text input dialog and forwards the entered value to the listener.
   private static final void launchPicker$lambda$4(SecondaryItemBinding binding, final PickerFieldItem item, View it) {
      Context context = binding.getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // Builds the dialog from the item's option and current colors; nothing is shown to the user
      // until the returned Maybe is subscribed.
      Maybe result = TextInputDialog.showTextInputDefault(new TextInputDialog(context), item.getOption(), item.getColors(), null, 4, null);
      // The listener keeps the item, not the callback, so a setOnValueSelected made while the
      // dialog is open still receives the value.
      final Function1 listener = new PickerValueListener(item);
      // Only a success value is handled; a Maybe that completes empty calls nothing.
      result.subscribe(value -> deliver(listener, value));
   }

   /**
    * Fetches the reset callback on each tap, so a callback changed after binding is the one that
    * runs.
    */
   private static final void onClearClicked$lambda$2(PickerFieldItem item, View it) {
      Function0 onReset = item.getOnReset();
      if (onReset != null) {
         onReset.invoke();
      }

   }

   /**
    * Passes the dialog value unchanged to the wrapping listener.
    */
   private static final void deliver(Function1 listener, Object value) {
      listener.invoke(value);
   }

   /**
    * Called from applyOption only on the first bind or when the icon string differs from the
    * previous one.
    */
   private void bindIcon(final SecondaryItemBinding binding, String icon) {
      View imageView = binding.icon;
      Intrinsics.checkNotNullExpressionValue(imageView, "icon");
      // A null icon removes the view from layout (8 is View.GONE, 0 is View.VISIBLE). The Glide
      // chain below still runs with the null icon.
      imageView.setVisibility(icon != null ? 0 : 8);
      Glide.with(binding.icon).load(icon).into(binding.icon);
   }

   @Override
   protected void bindWithColors(PickerViewHolder holder, ProductColors colors) {
      this.applyColors(holder, colors);
   }

   @Override
   protected void bindOption(PickerViewHolder holder, FormItem previousOption) {
      // The previous item must be a TextInputItem or null, otherwise this cast throws
      // ClassCastException.
      this.applyOption(holder, (FormItem.TextInputItem)previousOption);
   }

   protected void applyColors(PickerViewHolder holder, ProductColors colors) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(colors, "colors");
   }

   protected void applyOption(PickerViewHolder holder, FormItem.TextInputItem previousOption) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      final SecondaryItemBinding binding = holder.getBinding();
      // The hint, not a separate title, fills the title view.
      TextSource title = this.getOption().getHint();
      // With a null previousOption (first bind) every part is written. After that, each part is
      // rewritten only when the Intrinsics.areEqual check against the previous value fails.
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getHint(), title)) {
         TextView titleView = binding.title;
         Intrinsics.checkNotNullExpressionValue(titleView, "title");
         TextViewKt.bindText((TextView)titleView, title);
      }

      CharSequence value = this.getOption().getText();
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getText(), value)) {
         View textView = binding.text;
         Intrinsics.checkNotNullExpressionValue(textView, "text");
         boolean hasText;
         // An empty text hides the text view: for "" the length is 0, so the view gets GONE, but
         // setText below still runs and clears the old content.
         if (((CharSequence)value).length() > 0) {
            hasText = true;
         } else {
            hasText = false;
         }

         textView.setVisibility(hasText ? 0 : 8);
         binding.text.setText(value);
      }

      String icon = this.getOption().getIcon();
      if (previousOption == null || !Intrinsics.areEqual(previousOption.getIcon(), icon)) {
         this.bindIcon(binding, icon);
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

      // Unlike the line item, only read-only status gates interaction; isClickable() is not
      // consulted here.
      if (this.getOption().isReadOnly()) {
         binding.getRoot().setOnClickListener(null);
         binding.getRoot().setClickable(false);
      } else {
         // Fresh lambdas are attached on every bind; the row lambda captures this binding so the
         // dialog gets its Context from the row's root view.
         binding.actionReset.setOnClickListener((v) -> {
            onClearClicked$lambda$2(PickerFieldItem.this, v);
         });
         binding.getRoot().setOnClickListener((v) -> {
            launchPicker$lambda$4(binding, PickerFieldItem.this, v);
         });
      }

   }

   @Override
   protected PickerViewHolder createViewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new PickerViewHolder();
   }

   /**
    * Static accessor PickerValueListener uses to read the private field.
    */
   public static final Function1 getOnValueSelected(PickerFieldItem item) {
      return item.onValueSelected;
   }

   @Override
   protected int getLayoutId() {
      return FormLayoutIds.pickerItem;
   }

   /**
    * Returns this for chained setup of the item.
    */
   public final PickerFieldItem setOnValueSelected(Function1 onValueSelected) {
      this.onValueSelected = onValueSelected;
      return this;
   }

   /**
    * Stores the SecondaryItemBinding that bindView creates from the inflated row.
    */
   public static final class PickerViewHolder extends EpoxyHolder {
      private SecondaryItemBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         SecondaryItemBinding bound = SecondaryItemBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
         this.binding = bound;
      }

      /**
       * Only valid after bindView has stored the binding; before that, the call goes to
       * Intrinsics.throwUninitializedPropertyAccessException.
       */
      public final SecondaryItemBinding getBinding() {
         SecondaryItemBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
