/*
 * Form rows for picking several values: each instance wraps one MultiOption and shows its title,
 * the chosen options as a comma-separated list, an optional icon and either a reset button or an
 * end drawable. bindOption writes only what differs from the previously bound option, or
 * everything when none is given. On an editable row, a click on the root opens
 * ChoiceDialog.chooseMultiple. The list the dialog emits is then passed to the onSelected
 * callback, while the reset button runs the base class's onReset action.
 */
package app.forms.fields;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import app.dialog2.ChoiceDialog;

import com.airbnb.epoxy.EpoxyHolder;

import eu.syrelio.forms.FormIdRes;
import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormLayoutIds;
import eu.syrelio.forms.FormOption;
import eu.syrelio.forms.MultiOption;

import lanvizo.ButtonImageTextBinding;

import app.ui.text.TextSource;
import app.ui.text.TextViewKt;

import com.bumptech.glide.Glide;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.theme.ColorHelper;
import app.theme.ProductColors;

public final class MultiSelectFormItem extends BaseFormItem {
   /**
    * Receives the List of selected items emitted by the dialog; it is read at emission time, not
    * when the dialog opens.
    */
   private Function1 onSelected;

   public MultiSelectFormItem(final MultiOption option) {
      super(option);
      Intrinsics.checkNotNullParameter(option, "option");
   }

   private static final void onResetClicked(MultiSelectFormItem this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Function0 action = this$0.getOnReset();
      if (action != null) {
         action.invoke();
      }
   }

   /**
    * The dialog gets its Context from the row's root view and the current colors from getColors().
    * The Maybe is subscribed with a success consumer only, so a Maybe that completes without a
    * value never reaches onSelected.
    */
   private static final void onOpenPicker(ButtonImageTextBinding $binding, MultiSelectFormItem this$0, View view) {
      Intrinsics.checkNotNullParameter($binding, "$binding");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = $binding.getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      Maybe result = (new ChoiceDialog(context)).chooseMultiple((MultiOption)this$0.getOption(), this$0.getColors());
      Function1 callback = selection -> dispatchSelection(this$0, (List)selection);
      result.subscribe(selection -> invokeCallback(callback, selection));
   }

   /**
    * Passes the dialog result to onSelected and returns Unit to satisfy Function1. The null check
    * on the selection runs only when a callback is set.
    */
   private static final Unit dispatchSelection(MultiSelectFormItem this$0, List selection) {
      Function1 onSelected = this$0.onSelected;
      if (onSelected != null) {
         Intrinsics.checkNotNull(selection);
         onSelected.invoke(selection);
      }

      return Unit.INSTANCE;
   }

   /**
    * Adapts the Kotlin Function1 to the consumer that Maybe.subscribe expects.
    */
   private static final void invokeCallback(Function1 $tmp0, Object value) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(value);
   }

   @Override
   public void bindColors(EpoxyHolder holder, ProductColors colors) {
      this.applyColors((MultiSelectFormItem.MultiSelectHolder)holder, colors);
   }

   @Override
   public void bindItem(EpoxyHolder holder, FormItem previous) {
      this.bindOption((MultiSelectFormItem.MultiSelectHolder)holder, (MultiOption)previous);
   }

   /**
    * Only checks its arguments; this row applies no colors here.
    */
   protected void applyColors(MultiSelectFormItem.MultiSelectHolder holder, ProductColors colors) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(colors, "colors");
   }

   /**
    * Each block is skipped when its inputs equal those of the previous option, so rebinding an
    * unchanged row does no view work.
    */
   protected void bindOption(MultiSelectFormItem.MultiSelectHolder holder, MultiOption previous) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ButtonImageTextBinding binding = holder.getBinding();
      TextSource title = ((MultiOption)this.getOption()).getTitle();
      if (previous == null || !Intrinsics.areEqual(previous.getTitle(), title)) {
         TextView titleView = binding.title;
         Intrinsics.checkNotNullExpressionValue(titleView, "title");
         TextViewKt.bindText(titleView, title);
      }

      List<String> selections = ((MultiOption)this.getOption()).getSelectionIds();
      if (previous == null || !Intrinsics.areEqual(previous.getSelectionIds(), selections)) {
         // Selected options keep the order of getOptions(), not the order of the selection ids,
         // and ids that match no option are dropped. Example: options A (id "a"), B ("b"), C ("c")
         // with selections ["c", "a"] give [A, C]. The break stops an option from being added
         // twice when an id repeats.
         List<FormOption> selected = new ArrayList<>();
         for (FormOption option : ((MultiOption)this.getOption()).getOptions()) {
            for (String selectionId : selections) {
               if (Intrinsics.areEqual(selectionId, option.getOptionId())) {
                  selected.add(option);
                  break;
               }
            }
         }

         // Joins with ", " and no prefix or postfix; limit -1 means no limit, so "..." is never
         // appended. [A, C] becomes "A, C", and an empty selection gives an empty string.
         String text = CollectionsKt.joinToString(selected, ", ", "", "", -1, "...", it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            TextSource value = it.getValue();
            Context context = binding.value.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            return value.resolve(context);
         });
         binding.value.setText(text);
      }

      String icon = ((MultiOption)this.getOption()).getIcon();
      if (previous == null || !Intrinsics.areEqual(previous.getIcon(), icon)) {
         View iconView = binding.icon;
         Intrinsics.checkNotNullExpressionValue(iconView, "icon");
         // A null icon hides the icon view (8 is View.GONE).
         iconView.setVisibility(icon != null ? 0 : 8);
         Glide.with(binding.icon).load(icon).into(binding.icon);
      }

      boolean actionVisible = ((MultiOption)this.getOption()).getMeta().isResetVisible();
      // Also re-run when the locked flag alone changes, because the reset button and end drawable
      // depend on both flags.
      if (previous == null || previous.getMeta().isResetVisible() != actionVisible
            || previous.getMeta().isLocked() != ((MultiOption)this.getOption()).getMeta().isLocked()) {
         View actionReset = binding.actionReset;
         Intrinsics.checkNotNullExpressionValue(actionReset, "actionReset");
         // The reset button shows only when it is requested and the option is not locked; a locked
         // option with a reset requested shows the end drawable instead.
         actionReset.setVisibility(actionVisible && !((MultiOption)this.getOption()).getMeta().isLocked() ? 0 : 8);
         if (actionVisible && !((MultiOption)this.getOption()).getMeta().isLocked()) {
            binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
         } else {
            // Sets FormIdRes.viewId as the end drawable, then tints it with the text's default
            // color so the drawable matches the text.
            binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, FormIdRes.viewId, 0);
            int defaultColor = binding.value.getTextColors().getDefaultColor();
            ColorHelper colorHelper = ColorHelper.INSTANCE;
            TextView value = binding.value;
            Intrinsics.checkNotNullExpressionValue(value, "value");
            colorHelper.applyTint(16, value, defaultColor);
         }
      }

      // A read-only row drops the root click and clickable flag; setOnClickListener in the other
      // branch makes the root clickable again.
      if (((MultiOption)this.getOption()).isReadOnly()) {
         binding.getRoot().setOnClickListener(null);
         binding.getRoot().setClickable(false);
      } else {
         binding.actionReset.setOnClickListener(view -> onResetClicked(this, view));
         binding.getRoot().setOnClickListener(view -> onOpenPicker(binding, this, view));
      }
   }

   @Override
   protected MultiSelectFormItem.MultiSelectHolder createNewHolder(ViewParent parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return new MultiSelectFormItem.MultiSelectHolder();
   }

   public final MultiSelectFormItem setOnSelected(Function1 onSelected) {
      this.onSelected = onSelected;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      // Uses the same layout as SingleSelectFormItem, both bound through ButtonImageTextBinding.
      return FormLayoutIds.secondLayoutId;
   }

   @Override
   protected int getPaddingRes() {
      return 0;
   }

   /**
    * Holds the ButtonImageTextBinding for one recycled row view; bindView must run before
    * getBinding is used.
    */
   public static final class MultiSelectHolder extends EpoxyHolder {
      private ButtonImageTextBinding binding;

      @Override
      protected void bindView(View itemView) {
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         ButtonImageTextBinding binding = ButtonImageTextBinding.bind(itemView);
         Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
         this.binding = binding;
         // Tints the value view once when the view is bound, using its own default text color, so
         // its drawables match the text before any option is bound.
         int defaultColor = this.getBinding().value.getTextColors().getDefaultColor();
         ColorHelper colorHelper = ColorHelper.INSTANCE;
         TextView value = this.getBinding().value;
         Intrinsics.checkNotNullExpressionValue(value, "value");
         colorHelper.applyTint(16, value, defaultColor);
      }

      /**
       * Throws the Kotlin uninitialized-property exception before bindView, so the null return is
       * never reached.
       */
      public final ButtonImageTextBinding getBinding() {
         ButtonImageTextBinding binding = this.binding;
         if (binding != null) {
            return binding;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }
      }
   }
}
